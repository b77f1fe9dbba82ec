/*
 * Finds and builds the binding of each wallet layout. The static block calls add once per layout,
 * which stores the root tag "layout/<name>_0" with its layout id in LAYOUT_IDS, and that id with
 * its binding constructor in FACTORIES. getDataBinder chooses the factory by id, requires the
 * root's tag to look up to that same id, and then builds the binding. getLayoutId is the tag
 * lookup on its own, with 0 when no layout matches.
 */
package com.pelneren.moss.business.wallet.impl;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

/**
 * The wallet module's mapper: the binding of each of its layouts, found by the layout's root tag
 * ("layout/<name>_0"). A layout of another module gives null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** Builds the binding of one layout over its inflated root. */
  interface Factory {
    ViewDataBinding create(DataBindingComponent component, View root);
  }

  /**
   * Root tag to layout id; read by getLayoutId and by the tag check in getDataBinder.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
  /**
   * Layout id to factory; a missing id marks a layout this module doesn't own.
   */
  private static final HashMap<Integer, Factory> FACTORIES = new HashMap<>();

  /**
   * For example, "wallet_history_item" stores "layout/wallet_history_item_0" with
   * R.layout.wallet_history_item.
   */
  private static void add(String name, int layoutId, Factory factory) {
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    FACTORIES.put(layoutId, factory);
  }

  static {
    // Each name must equal the one in the inflated root's tag, or getDataBinder throws for that
    // layout.
    add("wallet_promo_code_invalid_dialog", R.layout.wallet_promo_code_invalid_dialog, app.wallet.binding.PromoCodeInvalidDialogBindingImpl::new);
    add("wallet_bonus_reward_info_dialog", R.layout.wallet_bonus_reward_info_dialog, app.wallet.binding.WalletBonusRewardInfoDialogBindingImpl::new);
    add("wallet_pay_channel_select_dialog", R.layout.wallet_pay_channel_select_dialog, app.wallet.binding.PayChannelSelectDialogBindingImpl::new);
    add("wallet_history_item", R.layout.wallet_history_item, app.wallet.binding.WalletHistoryItemBindingImpl::new);
    add("wallet_special_offer_fragment", R.layout.wallet_special_offer_fragment, app.wallet.binding.SpecialOfferFragmentBindingImpl::new);
    add("wallet_special_offer_sub_item", R.layout.wallet_special_offer_sub_item, app.wallet.binding.SpecialOfferSubItemBindingImpl::new);
    add("wallet_promo_code_input_dialog", R.layout.wallet_promo_code_input_dialog, app.wallet.binding.PromoCodeBinding::new);
    add("wallet_credit_bonus_dialog", R.layout.wallet_credit_bonus_dialog, app.wallet.binding.RalvoTraDialogBindingImpl::new);
    add("wallet_subscribe_upgrade_dialog", R.layout.wallet_subscribe_upgrade_dialog, app.wallet.binding.SubscribeUpgradeDialogBindingImpl::new);
    add("wallet_subscribe_fragment", R.layout.wallet_subscribe_fragment, app.wallet.binding.WalletSubscribeFragmentBindingImpl::new);
    add("wallet_subscription_card_item", R.layout.wallet_subscription_card_item, app.wallet.binding.WalletSubscriptionCardItemBindingImpl::new);
    add("wallet_suscribe_page_fragment", R.layout.wallet_suscribe_page_fragment, app.wallet.binding.SubscribePageBindingImpl::new);
    add("wallet_recharge_dialog", R.layout.wallet_recharge_dialog, app.wallet.binding.RechargeDialogBindingImpl::new);
    add("wallet_credit_card_item", R.layout.wallet_credit_card_item, app.wallet.binding.CreditCardItemBindingImpl::new);
    add("wallet_redeem_gift_card_fragment", R.layout.wallet_redeem_gift_card_fragment, app.wallet.binding.WalletRedeemGiftCardBindingImpl::new);
    add("wallet_discount_offer_fragment", R.layout.wallet_discount_offer_fragment, app.wallet.binding.DiscountOfferBindingImpl::new);
    add("wallet_promo_code_success_dialog", R.layout.wallet_promo_code_success_dialog, app.wallet.binding.PromoCodeSuccessDialogBindingImpl::new);
    add("wallet_subscribe_success_dialog", R.layout.wallet_subscribe_success_dialog, app.wallet.binding.WalletSubscribeSuccessDialogBindingImpl::new);
    add("wallet_subscribe_tab_item", R.layout.wallet_subscribe_tab_item, app.wallet.binding.WalletSubscribeTabItemBindingImpl::new);
    add("wallet_subscription_feature_item", R.layout.wallet_subscription_feature_item, app.wallet.binding.FeatureDotBindingImpl::new);
    add("wallet_subscription_view_all_item", R.layout.wallet_subscription_view_all_item, app.wallet.binding.SubscriptionViewAllItemBindingImpl::new);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null factory returns null, so the merged mapper can try another module's mapper.
    Factory factory = FACTORIES.get(layoutId);
    if (factory == null) {
      return null;
    }
    // A root without a tag gets an exception instead of a binding.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag not found in LAYOUT_IDS gives null, which never equals the boxed id, so an unknown tag
    // throws just as a tag of another layout does.
    if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return factory.create(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, so a layout with several roots gets no binding from this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag gives 0.
    Integer id = tag == null ? null : LAYOUT_IDS.get(tag);
    return id == null ? 0 : id;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Returns null for every id, since no binding names are kept here.
    return null;
  }
}
