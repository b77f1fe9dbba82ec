/*
 * Builds a fixed home entry section on every get() call: five entries in a set order, four linking
 * to create pages and one to a tools page, wrapped with the value 20000.
 */
package app.setting.config;

import androidx.compose.runtime.internal.StabilityInferred;

import app.config3.KingkongEntryBean;
import app.config3.KingkongEntrySectionConfig;
import app.config3.KingkongIntroInfo;

import java.util.List;

@StabilityInferred(parameters = 1)
public final class HomeEntrySectionConfigDefaults implements ui.ValueSupplier<KingkongEntrySectionConfig> {
    public static final int STABLE = 0;
    @org.jetbrains.annotations.NotNull
    @Override
    public KingkongEntrySectionConfig get() {
        // Each of these four entries gets null for its intro info and 0 for its final argument;
        // only the fifth, built below, carries intro info.
        KingkongEntryBean aiImagesEntry = new KingkongEntryBean("feed_kingkong_ai_images_cn", "\u751f\u6210\u56fe\u7247", "app_hero_section_1",
                "sampleapp://create?page=a2i", "a2i", null, 0);
        KingkongEntryBean imageToVideoEntry = new KingkongEntryBean("feed_kingkong_i2v", "\u56fe\u751f\u89c6\u9891", "app_hero_section_2",
                "sampleapp://create?page=i2v", "i2v", null, 0);
        KingkongEntryBean textToVideoEntry = new KingkongEntryBean("feed_kingkong_t2v", "\u6587\u751f\u89c6\u9891", "app_hero_section_3",
                "sampleapp://create?page=t2v", "t2v", null, 0);
        KingkongEntryBean subjectReferenceEntry = new KingkongEntryBean("feed_kingkong_s2v", "\u4e3b\u4f53\u53c2\u8003", "app_hero_section_4",
                "sampleapp://create?page=s2v", "s2v", null, 0);
        // The array is sized five; slots 0 to 3 are filled now and slot 4 only after
        // imageEditIntro is built, so no slot is left null.
        KingkongEntryBean[] entries = new KingkongEntryBean[5];
        entries[0] = aiImagesEntry;
        entries[1] = imageToVideoEntry;
        entries[2] = textToVideoEntry;
        entries[3] = subjectReferenceEntry;
        KingkongIntroInfo imageEditIntro = new KingkongIntroInfo("\u667a\u80fd\u6539\u56fe", "app_describe_ai_edit_title",
                "\u4e0a\u4f20\u7167\u7247\uff0c\u63d0\u5347\u753b\u8d28\u3001\u66f4\u6362\u80cc\u666f\u3001\u521b\u5efa\u65b0\u98ce\u683c",
                "app_describe_ai_edit_body", "https://cdn.sample.example/sample-app/public_assets/cpp_02111856.png",
                "", 0, 0, "\u4e0a\u4f20\u4e00\u5f20\u56fe\u7247", "upload_hint");
        entries[4] = new KingkongEntryBean("feed_kingkong_ie", "\u667a\u80fd\u6539\u56fe", "app_hero_section_5",
                "sampleapp://tools?page=ie", "ie", imageEditIntro, 0);
        // Arrays.asList wraps the array as a fixed-size list, keeping slot order and rejecting add
        // or remove.
        List<KingkongEntryBean> list = java.util.Arrays.asList(entries);
        return new KingkongEntrySectionConfig(list, 20000);
    }
}
