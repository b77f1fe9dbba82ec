/*
 * Cannot be created; layout adds nothing of its own and inherits every id of the app's R.layout.
 */
package com.pelneren.moss.business.campaign.impl.core;

/**
 * The campaign module's resource ids under the name its binding mapper uses: every resource lives
 * in the app's R, as for the module's R.
 */
public final class ResourceIds {
    private ResourceIds() {}

    public static class layout extends com.example.video.R.layout { protected layout() {} }
}
