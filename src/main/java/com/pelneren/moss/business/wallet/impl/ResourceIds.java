/*
 * Gives the wallet module's code the app-wide resource ids through nested classes that inherit the
 * static fields of the app's R classes. So ResourceIds.layout.x reads the same int as the app's
 * R.layout.x.
 */
package com.pelneren.moss.business.wallet.impl;

/**
 * The wallet module's resource ids under the name its binding classes use (ViewIds for the view
 * ids): every resource lives in the app's R, as for the module's R.
 */
public final class ResourceIds {
    /**
     * Never instantiated; only the nested classes are used.
     */
    private ResourceIds() {}

    public static class layout extends com.example.video.R.layout { protected layout() {} }
    public static class ViewIds extends com.example.video.R.id { protected ViewIds() {} }
    public static class string extends com.example.video.R.string { protected string() {} }
    public static class drawable extends com.example.video.R.drawable { protected drawable() {} }
}
