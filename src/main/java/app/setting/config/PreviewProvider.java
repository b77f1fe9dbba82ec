/*
 * Supplier type yielding a single HttpDnsConfig via ValueSupplier.
 */
package app.setting.config;

import network.HttpDnsConfig;

import ui.ValueSupplier;

public interface PreviewProvider extends ValueSupplier<HttpDnsConfig> {}
