/*
 * Finds the colon and four digit TextViews of the countdown timer layout and holds them with the
 * root view. inflate adds the layout's views straight into the given parent, then binds the parent
 * itself, so the parent becomes root. bind looks the views up by id in a fixed order and throws on
 * the first one it cannot find.
 */
package uikit.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelneren.moss.common.uikit.R;

/**
 * View binding for the uikit_countdown_timer layout.
 */
public final class CountdownTimerBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView colon;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final TextView digit4;

  public CountdownTimerBinding(@NonNull View root, @NonNull TextView colon,
      @NonNull TextView digit1, @NonNull TextView digit2, @NonNull TextView digit3,
      @NonNull TextView digit4) {
    this.root = root;
    this.colon = colon;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CountdownTimerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it.
    inflater.inflate(R.layout.uikit_countdown_timer, parent);
    return bind(parent);
  }

  @NonNull
  public static CountdownTimerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the view that was
    // missing.
    missingId: {
      id = R.id.uikit_ctv_colon;
      TextView ctvColon = ViewBindings.findChildViewById(rootView, id);
      if (ctvColon == null) {
        break missingId;
      }

      id = R.id.uikit_ctv_digit1;
      TextView ctvDigit1 = ViewBindings.findChildViewById(rootView, id);
      if (ctvDigit1 == null) {
        break missingId;
      }

      id = R.id.uikit_ctv_digit2;
      TextView ctvDigit2 = ViewBindings.findChildViewById(rootView, id);
      if (ctvDigit2 == null) {
        break missingId;
      }

      id = R.id.uikit_ctv_digit3;
      TextView ctvDigit3 = ViewBindings.findChildViewById(rootView, id);
      if (ctvDigit3 == null) {
        break missingId;
      }

      id = R.id.uikit_ctv_digit4;
      TextView ctvDigit4 = ViewBindings.findChildViewById(rootView, id);
      if (ctvDigit4 == null) {
        break missingId;
      }

      return new CountdownTimerBinding(rootView, ctvColon, ctvDigit1, ctvDigit2, ctvDigit3,
          ctvDigit4);
    }
    // Example: if the colon and digit1 are found but digit2 is not, the message ends with the
    // resource name of uikit_ctv_digit2, in the form package:id/uikit_ctv_digit2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
