/*
 * Serves fixed home-screen data built entirely in code, with no network or storage access.
 * getFeedItems returns three entry beans for feed shortcuts, and getToolList wraps twelve tool
 * items in a GetToolListResp; each call constructs fresh objects. Every tool reuses one of the
 * three BANNER_URLS entries, and both methods point entries at in-app create deep links whose page
 * parameter names the screen.
 */
package app.home;

import app.config3.KingkongEntryBean;

import com.pelneren.moss.common.bean.home.GetToolListResp;
import com.pelneren.moss.common.bean.home.ToolListItem;

import java.util.List;

import kotlin.collections.H_2;

import org.jetbrains.annotations.NotNull;

public final class HomeToolRepository {

    /**
     * Shared instance; the class holds no per-instance state.
     */
    @NotNull
    public static final HomeToolRepository INSTANCE = new HomeToolRepository();

    /**
     * Three image addresses that getToolList indexes into; changing the count means updating the
     * hard-coded indices 0 to 2 below.
     */
    @NotNull
    public static final List<String> BANNER_URLS = H_2.Q("https://cdn.media.example/app/public_assets/cpp_02111856.png", "https://cdn.media.example/app/public_assets/mc_02111857.png", "https://cdn.media.example/app/public_assets/202603042004.webp");

    /**
     * Each entry gets an id, a display label, a key, a deep link and a short page code; the
     * remaining arguments are passed the same way for all three entries.
     */
    @NotNull
    public final List<KingkongEntryBean> getFeedItems() {
        return H_2.Q(new KingkongEntryBean("feed_kingkong_ai_images", "AI Image", "home_kingkong_ai_images", "hailuovideo://create?page=a2i&modelId=nano-banana2", "a2i", null, 0, 96, null), new KingkongEntryBean("feed_kingkong_t2v", "Text to Video", "home_kingkong_t2v", "hailuovideo://create?page=t2v", "t2v", null, 0, 96, null), new KingkongEntryBean("feed_kingkong_i2v", "Img to Video", "home_kingkong_i2v", "hailuovideo://create?page=i2v", "i2v", null, 0, 96, null));
    }

    @NotNull
    public final GetToolListResp getToolList() {
        // Images rotate through BANNER_URLS by position: tool k uses index k mod 3 for both image
        // arguments, so the fourth tool, AI Upscale, reuses index 0. The argument after the deep
        // link is 2, 1, 0 and 3 for the first four tools and 0 for the rest.
        List tools = H_2.Q(
            new ToolListItem("AI Relight", BANNER_URLS.get(0), BANNER_URLS.get(0), null, null, null, "hailuovideo://create?page=relight", 2, null, 0, null, 0, "AI Relight instantly upgrades your photos with natural, studio-quality lighting—no retouching skills needed.", 3896, null),
            new ToolListItem("AI Outpaint", BANNER_URLS.get(1), BANNER_URLS.get(1), null, null, null, "hailuovideo://create?page=outpaint", 1, null, 0, null, 0, "Expand any image beyond its borders with seamless, AI-generated content matching the original style.", 3896, null),
            new ToolListItem("AI Restyle", BANNER_URLS.get(2), BANNER_URLS.get(2), null, null, null, "hailuovideo://create?page=restyle", 0, null, 0, null, 0, "Transform any photo into a brand-new artistic style in seconds, from oil painting to anime.", 3896, null),
            new ToolListItem("AI Upscale", BANNER_URLS.get(0), BANNER_URLS.get(0), null, null, null, "hailuovideo://create?page=upscale", 3, null, 0, null, 0, "Enhance image resolution up to 4K with crisp details, perfect for printing and displays.", 3896, null),
            new ToolListItem("AI Remove", BANNER_URLS.get(1), BANNER_URLS.get(1), null, null, null, "hailuovideo://create?page=remove", 0, null, 0, null, 0, "Erase unwanted objects, people, or watermarks from any photo with one tap—no editing skills required.", 3896, null),
            new ToolListItem("AI Animate", BANNER_URLS.get(2), BANNER_URLS.get(2), null, null, null, "hailuovideo://create?page=animate", 0, null, 0, null, 0, "Bring still photos to life with smooth, natural motion that turns moments into living memories.", 3896, null),
            new ToolListItem("AI Inpaint", BANNER_URLS.get(0), BANNER_URLS.get(0), null, null, null, "hailuovideo://create?page=inpaint", 0, null, 0, null, 0, "Fill missing or damaged regions of your image naturally, blending seamlessly with the surroundings.", 3896, null),
            new ToolListItem("AI Colorize", BANNER_URLS.get(1), BANNER_URLS.get(1), null, null, null, "hailuovideo://create?page=colorize", 0, null, 0, null, 0, "Add lifelike colors to black-and-white photos, restoring memories with vivid, natural tones.", 3896, null),
            new ToolListItem("AI Background", BANNER_URLS.get(2), BANNER_URLS.get(2), null, null, null, "hailuovideo://create?page=background", 0, null, 0, null, 0, "Replace any background with a click—studio backdrops, scenic views, or pure transparency.", 3896, null),
            new ToolListItem("AI Sketch", BANNER_URLS.get(0), BANNER_URLS.get(0), null, null, null, "hailuovideo://create?page=sketch", 0, null, 0, null, 0, "Convert your sketches into polished artwork, turning rough drafts into finished illustrations.", 3896, null),
            new ToolListItem("AI Portrait", BANNER_URLS.get(1), BANNER_URLS.get(1), null, null, null, "hailuovideo://create?page=portrait", 0, null, 0, null, 0, "Generate stylized portraits in dozens of artistic looks, from realistic to fantasy and beyond.", 3896, null),
            new ToolListItem("AI Restore", BANNER_URLS.get(2), BANNER_URLS.get(2), null, null, null, "hailuovideo://create?page=restore", 0, null, 0, null, 0, "Restore damaged or aged photos with intelligent repair that brings old memories back to life.", 3896, null)
        );
        // The response carries the list as built, in the order above.
        return new GetToolListResp(tools);
    }
}
