/*
 * Supplier type yielding a list of MotionFreeBean items via ValueSupplier.
 */
package app.setting.config;

import app.media.model.MotionFreeBean;

import java.util.List;

import ui.ValueSupplier;

public interface CardsProvider extends ValueSupplier<List<? extends MotionFreeBean>> {}
