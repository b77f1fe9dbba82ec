/*
 * Contract for describing a subscriber class, its handler methods and, optionally, its
 * superclass's description.
 */
package garrilio;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    SubscriberMethod [] getSubscriberMethods();
    Class<?> getSubscriberClass();
    boolean getShouldCheckSuperclass();
    SubscriberInfo getSuperSubscriberInfo();
}
