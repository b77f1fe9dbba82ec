/*
 * Defines the binding for the audio item layout. It holds that layout's page indicator and view
 * pager, plus two bindable variables, owner and audioItem, that layout expressions read. Instances
 * come from inflate, which builds a new view tree, or from bind, which wraps a tree that already
 * exists. The shorter overloads fill in the default binding component and delegate to the
 * deprecated ones, and a subclass implements the abstract setters.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelneren.moss.business.detail.impl.ResourceIds;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioItemFragment;
import video.detail.VideoDetailItemViewModel;
import com.pelneren.moss.common.ui.viewpager.viewpager2.widget.SafeViewPager2;
import com.pelneren.moss.common.uikit.widget.PageIndicator;

public abstract class DetailAudioItemFragmentBinding extends ViewDataBinding {
  @NonNull
  public final PageIndicator pageIndicator;

  @NonNull
  public final SafeViewPager2 viewPager;

  /**
   * Only the subclass setter tells the binding about a change, so assigning this public field
   * directly does not notify anything or schedule a rebind.
   */
  @Bindable
  public VideoDetailItemViewModel owner;

  @Bindable
  public DetailAudioItemFragment audioItem;

  public DetailAudioItemFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PageIndicator pageIndicator, SafeViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DetailAudioItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container. Use the three-argument overload when the result goes into a known parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailAudioItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DetailAudioItemFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_audio_item_fragment, null, false, component);
  }

  @NonNull
  public static DetailAudioItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailAudioItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DetailAudioItemFragmentBinding>inflateInternal(inflater, ResourceIds.layout.detail_audio_item_fragment, parent, attachToParent, component);
  }

  public static DetailAudioItemFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailAudioItemFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one. The layout id tells the
    // lookup which binding type to build, so the view must come from that layout.
    return (DetailAudioItemFragmentBinding)bind(component, view, ResourceIds.layout.detail_audio_item_fragment);
  }

  @Nullable
  public VideoDetailItemViewModel getOwner() {
    return owner;
  }

  public abstract void setOwner(@Nullable VideoDetailItemViewModel owner);

  @Nullable
  public DetailAudioItemFragment getAudioItem() {
    return audioItem;
  }

  /**
   * The getters return whatever was last stored, whether it came from these setters or from a
   * direct field write.
   */
  public abstract void setAudioItem(@Nullable DetailAudioItemFragment audioItem);
}
