/*
 * Binds the recharge dialog to its fragment and the fragment's view model. executeBindings reads
 * the fragment's adapter and view model and registers four LiveData values in observation slots 0
 * to 3. It then writes text, visibility, enabled state, alpha and list data to the views. A change
 * in any observed LiveData reaches onFieldChange, which raises that slot's bit so the next pass
 * rereads just that value. Setting the fragment or calling invalidateAll rereads everything, and
 * the two click callbacks forward to the fragment set at click time.
 */
package app.wallet.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelneren.moss.business.wallet.impl.R;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeDialogFragment;
import com.pelneren.moss.business.wallet.impl.ui.recharge.RechargeItemBinder;

import callback.ClickCallback;
import app.ui.binding3.ClickListener;
import app.ui.util.TextStyleKt;
import app.ui.binding3.ViewBindingAdapterKt;
import wallet.BR;

import java.util.List;

/**
 * Data binding implementation for the recharge dialog layout.
 */
public class RechargeDialogBindingImpl extends RechargeDialogBinding implements ClickCallback.ClickHandler {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the credit icon is found by id; it takes index 9 in the ten-slot bindings array, after
    // the tagged views 0 to 8.
    sViewsWithIds.put(R.id.creditIv, 9);
  }

  // 0x1-0x8 observed LiveData fields, 0x10 fragment, 0x20 initial binding
  public long mDirtyFlags = -1L;

  // listeners
  @Nullable
  public final ClickListener primaryListener;

  /**
   * Source id 2, attached to the recharge button; primaryListener, with id 1, goes on the bonus
   * image.
   */
  @Nullable
  public final ClickListener secondaryListener;

  public RechargeDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The ten slots cover tagged views 0 to 8 plus the credit icon found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public RechargeDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The four local fields reserve the LiveData slots that executeBindings registers: button
    // text, products, selected item and credits.
    super(bindingComponent, root, 4
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        );
    this.labelText.setTag(null);
    this.rechargeButton.setTag(null);
    this.balanceText.setTag(null);
    this.bonusText.setTag(null);
    this.statusText.setTag(null);
    this.optionsList.setTag(null);
    this.hintText.setTag(null);
    this.contentLayout.setTag(null);
    this.bonusImage.setTag(null);
    setRootTag(root);
    // listeners
    this.primaryListener = new ClickCallback(this, 1);
    this.secondaryListener = new ClickCallback(this, 2);
    invalidateAll();
  }

  @Override
  public void setFragment(@Nullable RechargeDialogFragment fragment) {
    this.fragment = fragment;
    synchronized(this) {
      // Bit 0x10 is in every mask tested in executeBindings except the one-time 0x20 block. A new
      // fragment therefore rereads all view model values and re-registers each LiveData slot.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.promoter);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets only 0x20, which is in every mask tested in executeBindings. The next pass does the
        // one-time setup and rereads all values.
        mDirtyFlags = 0x20;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.promoter == variableId) {
      setFragment((RechargeDialogFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the first argument of updateLiveDataRegistration in executeBindings; any
    // other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onTitleChanged((LiveData<String>) object, fieldId);
      case 1 :
        return onOptionsChanged((MutableLiveData<List<RechargeItemBinder.Item>>) object, fieldId);
      case 2 :
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 3 :
        return onBalanceChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }

  public final boolean onTitleChanged(LiveData<String> inst, int fieldId) {
    // A LiveData change arrives as BR._all, and slot 0 then raises bit 0x1. Returning true tells
    // the base class to schedule a rebind, while other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public final boolean onOptionsChanged(MutableLiveData<List<RechargeItemBinder.Item>> inst, int fieldId) {
    // Slot 1 maps to bit 0x2, which makes the pass reread the products list.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  public final boolean onLoadingChanged(LiveData<Boolean> inst, int fieldId) {
    // Slot 2 maps to bit 0x4, which makes the pass reread the selected item that drives the
    // button's enabled state and alpha.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  public final boolean onBalanceChanged(LiveData<String> inst, int fieldId) {
    // Slot 3 maps to bit 0x8, which makes the pass reread the credits text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The mask is taken and zeroed under the lock, so LiveData changes that arrive during the
        // pass set fresh bits for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    RechargeDialogFragment fragment = this.fragment;
    RecyclerView.Adapter fragmentOptionsAdapter = null;
    RechargeDialogFragment.RechargeViewModel fragmentViewModel = null;
    java.lang.String viewModelButtonTextValue = null;
    java.lang.String viewModelHintText = null;
    java.lang.String viewModelBonusText = null;
    java.lang.String viewModelLabelText = null;
    boolean viewModelBonusVisible = false;
    int bonusVisibility = 0;
    List viewModelOptionsValue = null;
    boolean rechargeEnabled = false;
    float rechargeButtonAlpha = 0;
    java.lang.String viewModelBalanceTextValue = null;

    // 0x3f covers the four slot bits, the fragment bit 0x10 and the initial bit 0x20.
    if ((dirtyFlags & 0x3fL) != 0) {

        if ((dirtyFlags & 0x30L) != 0) {
                if (fragment != null) {
                    // read fragment.getOptionsAdapter()
                    fragmentOptionsAdapter = fragment.getAdapter();
                }
        }

        // The view model is fetched whenever any bit is set, because every read below goes through
        // it. A null fragment leaves it null, so each value falls back to null, false or GONE.
        if (fragment != null) {
            // read fragment.getViewModel()
            fragmentViewModel = fragment.provideViewModel();
        }

        if ((dirtyFlags & 0x31L) != 0) {
                LiveData<java.lang.String> viewModelButtonText = (fragmentViewModel != null) ? fragmentViewModel.getButtonText() : null;
                // Registering replaces whatever LiveData slot 0 observed before. A null view model
                // passes null, which leaves the slot unobserved.
                updateLiveDataRegistration(0, viewModelButtonText);
                viewModelButtonTextValue = (viewModelButtonText != null) ? viewModelButtonText.getValue() : null;
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (fragmentViewModel != null) {
                    viewModelHintText = fragmentViewModel.getTitleText();
                    viewModelBonusText = fragmentViewModel.getSubtitleText();
                    viewModelLabelText = fragmentViewModel.getBalanceLabel();
                    // isInsufficient decides the bonus text's visibility: true gives VISIBLE, and
                    // false, or no view model, gives GONE.
                    viewModelBonusVisible = fragmentViewModel.isInsufficient();
                }
        if((dirtyFlags & 0x30L) != 0) {
            if(viewModelBonusVisible) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }

            bonusVisibility = viewModelBonusVisible ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelOptions = (fragmentViewModel != null) ? fragmentViewModel.getProducts() : null;
                updateLiveDataRegistration(1, viewModelOptions);
                viewModelOptionsValue = (viewModelOptions != null) ? (List) viewModelOptions.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
                // With nothing selected the LiveData value is null, so rechargeEnabled is false
                // and the alpha becomes 0.5. Any non-null selection gives 1.0.
                LiveData viewModelRechargeEnabled = (fragmentViewModel != null) ? fragmentViewModel.getSelectedItem() : null;
                updateLiveDataRegistration(2, viewModelRechargeEnabled);
                // The button is enabled once an item is selected.
                rechargeEnabled = viewModelRechargeEnabled != null && viewModelRechargeEnabled.getValue() != null;
        if((dirtyFlags & 0x34L) != 0) {
            if(rechargeEnabled) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
            rechargeButtonAlpha = rechargeEnabled ? 1.0f : 0.5f;
        }
        if ((dirtyFlags & 0x38L) != 0) {
                LiveData<java.lang.String> viewModelBalanceText = (fragmentViewModel != null) ? fragmentViewModel.getCredits() : null;
                updateLiveDataRegistration(3, viewModelBalanceText);
                viewModelBalanceTextValue = (viewModelBalanceText != null) ? viewModelBalanceText.getValue() : null;
        }
    }
    // Runs only for a fragment change or the initial binding. The adapter is set here, earlier in
    // the pass than setListData in the 0x32 block, so on a shared pass the list has its adapter
    // before data is applied.
    if ((dirtyFlags & 0x30L) != 0) {

        TextViewBindingAdapter.setText(this.labelText, viewModelLabelText);
        TextViewBindingAdapter.setText(this.bonusText, viewModelBonusText);
        this.bonusText.setVisibility(bonusVisibility);
            this.optionsList.setAdapter(fragmentOptionsAdapter);
        TextViewBindingAdapter.setText(this.hintText, viewModelHintText);
    }
    // One-time setup after invalidateAll: text styles, removal of the item animator, and
    // single-click listeners on the recharge button and the bonus image.
    if ((dirtyFlags & 0x20L) != 0) {

        TextStyleKt.applyHa215R(this.labelText, true);
        ViewBindingAdapterKt.setOnSingleClick(this.rechargeButton, this.secondaryListener);

        TextStyleKt.applyH4BodyLargeB(this.rechargeButton, true);

        TextStyleKt.applyHa215R(this.balanceText, true);
        TextStyleKt.applyHa215R(this.bonusText, true);


        TextStyleKt.applyH8Label11R(this.statusText, true);
            this.optionsList.setItemAnimator(null);
            TextStyleKt.applyH2HeadlineSemiBold(this.hintText, true);

        ViewBindingAdapterKt.setOnSingleClick(this.bonusImage, this.primaryListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {

            // View.setAlpha exists only from API level 11, hence the version guard.
            if(getBuildSdkInt() >= 11) {
                this.rechargeButton.setAlpha(rechargeButtonAlpha);
            }
        ViewBindingAdapterKt.setEnabledState(this.rechargeButton, rechargeEnabled);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        TextViewBindingAdapter.setText(this.rechargeButton, viewModelButtonTextValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        TextViewBindingAdapter.setText(this.balanceText, viewModelBalanceTextValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        ViewBindingAdapterKt.setListData(this.optionsList, viewModelOptionsValue);
    }
  }

  // callback impls
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // Id 1 comes from the bonus image and calls dismissSelf on the fragment. Id 2 comes from the
    // recharge button and calls onPurchaseClick. A null fragment makes either click a no-op.
    switch(sourceId) {
      case 1: {
        // handle click event for bonusIv
        RechargeDialogFragment $listener = this.fragment;
        if ($listener != null) {
          $listener.dismissSelf();
        }
        break;
      }
      case 2: {
        // handle click event for rechargeButton
        RechargeDialogFragment $listener = this.fragment;
        if ($listener != null) {
          $listener.onPurchaseClick();
        }
        break;
      }
    }
  }
}
