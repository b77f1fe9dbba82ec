/*
 * Immutable record of one handler's name, event type, thread mode, priority and stickiness, later
 * resolved into a SubscriberMethod.
 */
package garrilio;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethodEntry {
    public final String methodName;
    public final ThreadMode threadMode;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;

    public SubscriberMethodEntry(String methodName, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.methodName = methodName;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * This constructor and the next one default the missing values to POSTING mode, priority 0 and
     * not sticky.
     */
    public SubscriberMethodEntry(String methodName, Class<?> eventType) {
        this(methodName, eventType, ThreadMode.POSTING, 0, false);
    }
    public SubscriberMethodEntry(String methodName, Class<?> eventType,ThreadMode threadMode) {
        this(methodName, eventType, threadMode, 0, false);
    }

}
