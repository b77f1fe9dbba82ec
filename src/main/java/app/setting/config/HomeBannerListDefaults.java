/*
 * Supplies a one-item home banner list, building a new banner and tag on every get() call.
 */
package app.setting.config;

import androidx.compose.runtime.internal.StabilityInferred;

import banner.BannerBean;
import banner.BannerTag;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class HomeBannerListDefaults implements ui.ValueSupplier<List<? extends banner.BannerBean>> {
    public static final int STABLE = 0;
    @org.jetbrains.annotations.NotNull
    @Override
    public List<BannerBean> get() {
        BannerTag tag = new BannerTag("Product", "https://cdn.sample.example/sample-app/public_assets/banner_tag_12271726.png");
        // singletonList makes an immutable one-item list; the banner gets the tag above, a
        // two-line title, and empty or zero values for several fields.
        return java.util.Collections.singletonList(new BannerBean("https://cdn.sample.example/sample-app/public_assets/banner_01271722.png",
                "", "", "sampleapp://web?url=https%3A%2F%2Fx.com%2FSampleStudio%2Fstatus%2F1000000000000000000",
                "", "Etheral Dreams\nCollection", "NEW RELEASE", tag, "", 0, 0));
    }
}
