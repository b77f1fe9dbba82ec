/*
 * Supplier type yielding a single FeedbackIssuesBean via ValueSupplier.
 */
package app.setting.config;

import app.config3.FeedbackIssuesBean;

import ui.ValueSupplier;

public interface SectionProvider extends ValueSupplier<FeedbackIssuesBean> {}
