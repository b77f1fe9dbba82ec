/*
 * Supplier type yielding a list of MotionTemplateBean items via ValueSupplier.
 */
package app.setting.config;

import app.media.model.MotionTemplateBean;

import java.util.List;

import ui.ValueSupplier;

public interface OptionsProvider extends ValueSupplier<List<? extends MotionTemplateBean>> {}
