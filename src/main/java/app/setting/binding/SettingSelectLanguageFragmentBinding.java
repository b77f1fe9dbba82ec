/*
 * Plain view binding for the language selection screen, whose layout root is also its only
 * referenced view. The inflate overloads inflate the layout without attaching it, optionally add
 * it to the parent, then hand it to bind.
 */
package app.setting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelneren.moss.business.setting.impl.R;

public final class SettingSelectLanguageFragmentBinding implements ViewBinding {
  /**
   * rootView and rootLayout hold the same FrameLayout, since bind casts the one root view for
   * both.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  public SettingSelectLanguageFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSelectLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSelectLanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so bind always receives the layout root; parent, when given,
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.setting_select_language_fragment, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSelectLanguageFragmentBinding bind(@NonNull View rootView) {
    // Throws with the parameter name rather than failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootLayout = (FrameLayout) rootView;

    return new SettingSelectLanguageFragmentBinding((FrameLayout) rootView, rootLayout);
  }
}
