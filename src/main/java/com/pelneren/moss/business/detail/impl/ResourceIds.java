/*
 * Lets the module's code reach the app's R ids through nested classes that extend the app's R
 * classes. A static field such as ResourceIds.Id.x resolves to the inherited R.id.x.
 */
package com.pelneren.moss.business.detail.impl;

/**
 * The detail module's resource ids under the names its binding classes use (ResourceIds.Id ...):
 * every resource lives in the app's R, as for the module's R.
 */
public final class ResourceIds {
    private ResourceIds() {}

    public static class layout extends com.example.video.R.layout { protected layout() {} }
    /**
     * Id and id both extend R.id, so either spelling finds the same ids.
     */
    public static class Id extends com.example.video.R.id { protected Id() {} }
    public static class id extends com.example.video.R.id { protected id() {} }
    public static class drawable extends com.example.video.R.drawable { protected drawable() {} }
    public static class dimen extends com.example.video.R.dimen { protected dimen() {} }
}
