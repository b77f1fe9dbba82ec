/*
 * Nests one subclass for each resource type of the app's R, so static ids are reachable through
 * this class. For example, ResourceIds.layout resolves the same fields as the app's R.layout.
 */
package com.pelneren.moss.common.uikit;

/**
 * The UI kit's resource ids under the name its binding classes use: every resource lives in the
 * app's R, as for the module's R.
 */
public final class ResourceIds {
    /**
     * The class is never instantiated.
     */
    private ResourceIds() {}

    public static class layout extends com.example.video.R.layout { protected layout() {} }
    public static class id extends com.example.video.R.id { protected id() {} }
    public static class string extends com.example.video.R.string { protected string() {} }
    public static class drawable extends com.example.video.R.drawable { protected drawable() {} }
    public static class color extends com.example.video.R.color { protected color() {} }
    public static class dimen extends com.example.video.R.dimen { protected dimen() {} }
}
