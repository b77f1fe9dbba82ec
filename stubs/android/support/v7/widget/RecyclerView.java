// Stand-in for the pre-AndroidX support library class of this name, which the served
// SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0) was built against and which
// is not to be had: it is the AndroidX class under its old name.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Lacks the support class's AttributeSet constructors.
     */
    public RecyclerView(Context context) {
        super(context);
    }
}
