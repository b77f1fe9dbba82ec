// Stand-in for the pre-AndroidX support library class of this name, which the served
// SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0) was built against and which
// is not to be had: it is the AndroidX class under its old name.
package android.support.design.widget;

import android.content.Context;

public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /**
     * Only this constructor exists; the support class also has ones taking an AttributeSet.
     */
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener((com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener) (bar, offset) -> listener.onOffsetChanged(this, offset));
    }
}
