/*
 * Describes a subscriber class from a fixed array of method entries, with no superclass
 * description because infoClass is passed as null.
 */
package garrilio;

import org.greenrobot.eventbus.SubscriberMethod;

public class IndexedSubscriberInfo  extends AbstractSubscriberInfo {
    public final SubscriberMethodEntry[] subscriberMethodInfos;

    public IndexedSubscriberInfo(Class subscriberClass, boolean shouldCheckSuperclass, SubscriberMethodEntry[] subscriberMethodInfos) {
        super(subscriberClass, null,/*infoClass*/ shouldCheckSuperclass);
        this.subscriberMethodInfos = subscriberMethodInfos;
    }

    @Override
    public synchronized SubscriberMethod[] getSubscriberMethods() {
        // Builds a new array on each call, resolving every entry reflectively in array order; an
        // empty entry array gives an empty result.
        int length = subscriberMethodInfos.length;
        SubscriberMethod[] methods = new SubscriberMethod[length];
        for (int i = 0; i < length; i++) {
            SubscriberMethodEntry info = subscriberMethodInfos[i];
            methods[i] = createSubscriberMethod(info.methodName,info.eventType, info.threadMode, info.priority, info.sticky);
        }
        return methods;
    }


}
