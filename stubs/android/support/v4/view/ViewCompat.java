// Stand-in for the pre-AndroidX support library class of this name, which the served
// SmartRefreshLayout (io.github.scwang90:refresh-layout-kernel:2.1.0) was built against and which
// is not to be had: it is the AndroidX class under its old name.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
