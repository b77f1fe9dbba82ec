/*
 * Supplier type yielding a list of SocialMediaBean items via ValueSupplier.
 */
package app.setting.config;

import app.config3.SocialMediaBean;

import java.util.List;

import ui.ValueSupplier;

public interface TagsProvider extends ValueSupplier<List<? extends SocialMediaBean>> {}
