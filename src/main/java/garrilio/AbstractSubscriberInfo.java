/*
 * Base for subscriber descriptions that resolve handler methods reflectively from a stored class
 * and can build a description for a superclass on demand. Subclasses supply the method list and
 * call createSubscriberMethod for each handler.
 */
package garrilio;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.SubscriberMethod;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractSubscriberInfo implements SubscriberInfo {
    public final Class subscriberClass;
    public final Class<? extends SubscriberInfo> infoClass;
    public final boolean shouldCheckSuperclass;

    public AbstractSubscriberInfo(Class subscriberClass, Class<? extends SubscriberInfo> infoClass, boolean shouldCheckSuperclass) {
        this.subscriberClass = subscriberClass;
        this.infoClass = infoClass;
        this.shouldCheckSuperclass = shouldCheckSuperclass;
    }

    @Override
    public Class getSubscriberClass() {
        return subscriberClass;
    }

    @Override
    public boolean getShouldCheckSuperclass() {
        return shouldCheckSuperclass;
    }

    @Override
    public SubscriberInfo getSuperSubscriberInfo() {
        if(infoClass == null){
            return null;
        }
        try {
            // Builds a fresh instance on every call through the no-arg constructor; a class
            // without an accessible one fails here, wrapped in RuntimeException.
            return infoClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public SubscriberMethod findSubscriberMethod(String methodName, Class<?> eventType) {
        // Defaults are POSTING mode, priority 0 and not sticky.
        return createSubscriberMethod(methodName, eventType, ThreadMode.POSTING, 0, false);
    }

    /**
     * Same defaults as findSubscriberMethod, but with the given thread mode.
     */
    public SubscriberMethod findSubscriberMethodWithMode(String methodName, Class<?> eventType, ThreadMode threadMode) {
        return createSubscriberMethod(methodName, eventType, threadMode, 0, false);
    }

    public SubscriberMethod createSubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode,
                                                   int priority, boolean sticky) {
        try {
            // getDeclaredMethod sees only methods declared on subscriberClass itself, not
            // inherited ones, and needs exactly one parameter of eventType; a renamed or stripped
            // method ends in EventBusException.
            Method method = subscriberClass.getDeclaredMethod(methodName, eventType);
            return new SubscriberMethod(method, eventType, threadMode, priority, sticky);
        } catch (NoSuchMethodException e) {
            throw new EventBusException("Could not find subscriber method in " + subscriberClass +
                    ". Maybe a missing ProGuard rule?", e);
        }
    }
}
