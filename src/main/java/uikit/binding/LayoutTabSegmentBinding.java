/*
 * View binding for layout_tab_segment: bind casts the root to RelativeLayout, then finds the tap
 * layout, message tip and title children by id and stores them together with the root. Unlike the
 * tab layouts with an icon, this one looks up no icon. A missing child ends binding with a
 * NullPointerException that names its id, and the root fills both rootView and rootView2.
 */
package uikit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.flyco.tablayout.widget.MsgView;

import androidx.annotation.Nullable;

public final class LayoutTabSegmentBinding implements androidx.viewbinding.ViewBinding {
      @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final com.flyco.tablayout.widget.MsgView msgTipView;

    @NonNull
    public final android.widget.RelativeLayout rootView2;

    @NonNull
    public final android.widget.LinearLayout tapLayout;

    @NonNull
    public final android.widget.TextView titleView;
    /**
     * bind passes one RelativeLayout as both rootView and rootView2; the fields are stored without
     * checks.
     */
    public LayoutTabSegmentBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.RelativeLayout rootView2, @NonNull android.widget.LinearLayout tapLayout, @NonNull com.flyco.tablayout.widget.MsgView msgTipView, @NonNull android.widget.TextView titleView) {
      this.rootView = rootView;
      this.rootView2 = rootView2;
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
    public static uikit.binding.LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the caller must attach the returned root.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static uikit.binding.LayoutTabSegmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating against parent with false keeps the parent's layout params and defers the
      // attach; attachToParent true with a null parent makes addView throw NullPointerException.
      View root = inflater.inflate(com.pelneren.moss.common.uikit.R.layout.layout_tab_segment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return uikit.binding.LayoutTabSegmentBinding.bind(root);
    }

    @NonNull
    public static uikit.binding.LayoutTabSegmentBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
        // The cast comes first, before any lookup, so a root of the wrong type throws
        // ClassCastException even when all the children exist.
        RelativeLayout root = (RelativeLayout) rootView;

        id = com.pelneren.moss.common.uikit.R.id.ll_tap;
        // The generic return casts implicitly to LinearLayout, so a child of another type with
        // this id throws ClassCastException here.
        LinearLayout tapLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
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

        // rootView is cast again and root is passed as well, so both fields point to the same
        // view.
        return new uikit.binding.LayoutTabSegmentBinding((RelativeLayout) rootView, root, tapLayout,
            msgTipView, titleView);
      }
      // id still holds the failed lookup's id, turned into a qualified resource name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
