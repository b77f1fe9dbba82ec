/*
 * Declares the view references and the two bindable variables for the detail_audio_page_fragment
 * layout, and gives static inflate and bind entry points for it. The short overloads pass
 * DataBindingUtil's default component to the deprecated ones, which hand the layout id to
 * ViewDataBinding so it builds the binding class for that layout. The variables live in mViewModel
 * and mFragment; the abstract setters store into them and request a rebind, and the getters return
 * them as stored.
 */
package detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageFragment;
import com.pelneren.moss.business.detail.impl.ui.item.audio.DetailAudioPageViewModel;

public abstract class AudioPageFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout audioRoot;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView playIcon;
    /**
     * In AudioItemBinding this receives the view found through R.id.audioRoot, while the audioRoot
     * field holds a tagged view.
     */
    @NonNull
    public final ConstraintLayout playerContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Read directly by the subclass during executeBindings; getViewModel returns it without taking
     * the binding's lock.
     */
    @Bindable
    public DetailAudioPageViewModel mViewModel;
    @Bindable
    public DetailAudioPageFragment mFragment;

    /**
     * _localFieldCount sizes the LiveData observer slots the base class keeps; AudioItemBinding
     * passes 5. The views are stored exactly as the subclass extracted them from its bindings
     * array.
     */
    public AudioPageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout audioRoot, ImageView coverImage, TextView titleText, ProgressBar progressBar, ImageView playIcon, ConstraintLayout playerContainer, TextView subtitleText, LottieAnimationView lottieView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioRoot = audioRoot;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.playIcon = playIcon;
        this.playerContainer = playerContainer;
        this.subtitleText = subtitleText;
        this.lottieView = lottieView;
    }

    public abstract void setViewModel(@Nullable DetailAudioPageViewModel viewModel);
    @Nullable
    public DetailAudioPageViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setFragment(@Nullable DetailAudioPageFragment fragment);
    @Nullable
    public DetailAudioPageFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static AudioPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AudioPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static AudioPageFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AudioPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here with the same layout id, so each returns the binding for
        // detail_audio_page_fragment.
        return ViewDataBinding.<AudioPageFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_audio_page_fragment, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static AudioPageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AudioPageFragmentBinding>inflateInternal(inflater, com.pelneren.moss.business.detail.impl.R.layout.detail_audio_page_fragment, null, false, component);
    }
    @Deprecated
    public static AudioPageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (AudioPageFragmentBinding)bind(component, view, com.pelneren.moss.business.detail.impl.R.layout.detail_audio_page_fragment);
    }
}
