/*
 * Declares the typed views of a topic sub-block card (a card view, five cover images plus an
 * animated one, three guidelines and a title) and its bindable CardModel. The subclass's
 * setCardModel stores the model and requests a rebind; getCardModel returns what was stored. The
 * static inflate and bind overloads all reach the library with layout
 * feed_topic_sub_block_card_item. The default binding component is used when none is given.
 */
package feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import feed.home.binder.TopicSubBlockCardBinder;

import com.pelneren.moss.business.feed.impl.R;

public abstract class FeedTopicSubBlockCardItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animatedCoverIv1;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverIv1;

  @NonNull
  public final ImageView coverIv2;

  @NonNull
  public final ImageView coverIv3;

  @NonNull
  public final ImageView coverIv4;

  @NonNull
  public final ImageView coverIv5;

  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final TextView titleView;

  /**
   * Written by the subclass's setCardModel, which also flags the title for rebinding; a direct
   * write would not update the view.
   */
  @Bindable
  public TopicSubBlockCardBinder.CardModel mCardModel;

  /**
   * Parameters arrive sorted by field name rather than by layout position; the subclass passes
   * each one from its own binding slot.
   */
  public FeedTopicSubBlockCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView animatedCoverIv1, CardView cardView, ImageView coverIv1,
      ImageView coverIv2, ImageView coverIv3, ImageView coverIv4, ImageView coverIv5,
      Guideline guideHorizontal, Guideline guideRight, Guideline guideVertical,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animatedCoverIv1 = animatedCoverIv1;
    this.cardView = cardView;
    this.coverIv1 = coverIv1;
    this.coverIv2 = coverIv2;
    this.coverIv3 = coverIv3;
    this.coverIv4 = coverIv4;
    this.coverIv5 = coverIv5;
    this.guideHorizontal = guideHorizontal;
    this.guideRight = guideRight;
    this.guideVertical = guideVertical;
    this.titleView = titleView;
  }

  /**
   * The implementation must store the model and request a rebind, because the title text is read
   * from it during executeBindings.
   */
  public abstract void setCardModel(@Nullable TopicSubBlockCardBinder.CardModel cardModel);

  @Nullable
  public TopicSubBlockCardBinder.CardModel getCardModel() {
    return mCardModel;
  }

  @NonNull
  public static FeedTopicSubBlockCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FeedTopicSubBlockCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedTopicSubBlockCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedTopicSubBlockCardItemBinding>inflateInternal(inflater, R.layout.feed_topic_sub_block_card_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FeedTopicSubBlockCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller adds getRoot() to a view group.
    return ViewDataBinding.<FeedTopicSubBlockCardItemBinding>inflateInternal(inflater, R.layout.feed_topic_sub_block_card_item, null, false, component);
  }

  public static FeedTopicSubBlockCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedTopicSubBlockCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from feed_topic_sub_block_card_item.
    return (FeedTopicSubBlockCardItemBinding)bind(component, view, R.layout.feed_topic_sub_block_card_item);
  }
}
