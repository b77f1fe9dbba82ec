// Stand-in for FlycoTabLayout's MsgView (com.flyco.tablayout:FlycoTabLayout_Lib, not served): the
// small badge text view that tab layouts show their message count in.
package com.flyco.tablayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Plain TextView; the real MsgView also draws its rounded badge background.
 */
public class MsgView extends TextView {
    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
