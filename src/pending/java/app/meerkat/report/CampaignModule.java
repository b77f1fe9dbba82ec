/*
 * Declares an empty class whose annotation maps it to MappedComponent.
 */
package app.meerkat.report;

import annotations.ComponentMapping;

@ComponentMapping(MappedComponent.class)
public final class CampaignModule {
}
