/*
 * Supplier type yielding a list of AppealOptionItemBean items via ValueSupplier.
 */
package app.setting.config;

import app.config3.AppealOptionItemBean;

import java.util.List;

import ui.ValueSupplier;

public interface FeedItemsProvider extends ValueSupplier<List<? extends AppealOptionItemBean>> {}
