/*
 * View binding for layout_tab_bottom: inflate builds the view tree, and bind finds the icon, tap
 * layout, message tip and title children by id and returns a binding that holds them as final
 * fields. A missing child stops binding with a NullPointerException that names its id, so callers
 * get either every view or no binding. The root RelativeLayout is stored twice, as rootView and as
 * tabContainer.
 */
package uikit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flyco.tablayout.widget.MsgView;

import androidx.annotation.Nullable;

public final class LayoutTabBottomBinding implements androidx.viewbinding.ViewBinding {
      @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final com.flyco.tablayout.widget.MsgView msgTipView;

    @NonNull
    public final android.widget.ImageView iconView;

    @NonNull
    public final android.widget.LinearLayout tapLayout;

    @NonNull
    public final android.widget.RelativeLayout tabContainer;

    @NonNull
    public final android.widget.TextView titleView;
    /**
     * bind passes the same object as rootView and tabContainer; nothing here checks the arguments.
     */
    public LayoutTabBottomBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.ImageView iconView, @NonNull android.widget.RelativeLayout tabContainer, @NonNull android.widget.LinearLayout tapLayout, @NonNull com.flyco.tablayout.widget.MsgView msgTipView, @NonNull android.widget.TextView titleView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.tabContainer = tabContainer;
      this.tapLayout = tapLayout;
      this.msgTipView = msgTipView;
      this.titleView = titleView;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static uikit.binding.LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflates without a parent, so attaching the root is up to the caller.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static uikit.binding.LayoutTabBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Passing parent with false lets the inflater use the parent for layout params while the
      // attach is done by hand; attachToParent true with a null parent throws NullPointerException
      // at addView.
      View root = inflater.inflate(com.pelneren.moss.common.uikit.R.layout.layout_tab_bottom, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return uikit.binding.LayoutTabBottomBinding.bind(root);
    }

    @NonNull
    public static uikit.binding.LayoutTabBottomBinding bind(@NonNull View rootView) {
      int id;
      // Each failed lookup breaks out of this block with id still holding the missing id, so the
      // code after the block can name it.
      missingId: {
        id = com.pelneren.moss.common.uikit.R.id.iv_tab_icon;
        View iconView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
          break missingId;
        }

        // The cast comes after the icon check, so a root of the wrong type throws
        // ClassCastException only once the icon is found.
        RelativeLayout root = (RelativeLayout) rootView;

        id = com.pelneren.moss.common.uikit.R.id.ll_tap;
        View tapLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (tapLayout == null) {
          break missingId;
        }

        id = com.pelneren.moss.common.uikit.R.id.rtv_msg_tip;
        MsgView msgTipView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (msgTipView == null) {
          break missingId;
        }

        id = com.pelneren.moss.common.uikit.R.id.tv_tab_title;
        TextView titleView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
          break missingId;
        }

        // root fills both the rootView and the tabContainer slots.
        return new uikit.binding.LayoutTabBottomBinding(root, (ImageView) iconView,
            root, (LinearLayout) tapLayout, msgTipView, titleView);
      }
      // getResourceName turns the failed id into its qualified resource name for the exception
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
