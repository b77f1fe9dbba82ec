/*
 * Concrete ShareContent registered through ComponentMapping for that interface, holding no state.
 * Each of its twelve methods only forwards its arguments to the matching ShareContent default
 * method and returns that result, so behavior changes belong in the interface defaults.
 */
package feed2;

import A0.StabilityInferred;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import annotations.ComponentMapping;

import app.network.response.BaseResp2;

import com.pelneren.moss.business.feed.api.AddToFolderArgs;
import com.pelneren.moss.business.feed.api.AssetFeedParams;
import com.pelneren.moss.business.feed.api.VideoFeedConfig;
import com.pelneren.moss.common.bean.home.ToolListItem;
import com.pelneren.moss.common.bean.video.FolderItem;

import hw.Nullable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

@ComponentMapping(ShareContent.class)
@StabilityInferred(parameters = 1)
public final class FeedModuleImpl implements ShareContent {
    public static final int $stable = 0;

    /**
     * Forwards the context and id string unchanged; the variants with extra strings below follow
     * the same pattern.
     */
    @Override
    public void openDetail(@NotNull Context context, @NotNull String s) {
        ShareContent.super.openDetail(context, s);
    }

    @Override
    public void openAssetFeed(@NotNull Context context, @NotNull AssetFeedParams params) {
        ShareContent.super.openAssetFeed(context, params);
    }

    /**
     * The callback may be null and is passed on unchanged.
     */
    @Override
    public void showAddToFolder(@NotNull FragmentManager manager, @NotNull AddToFolderArgs args,
            @Nullable Function1<? super FolderItem, Unit> function) {
        ShareContent.super.showAddToFolder(manager, args, function);
    }

    /**
     * The fragment factories return whatever the default builds, with no extra arguments or setup.
     */
    @Override
    @NotNull
    public Fragment createVideoFeedFragment(@NotNull VideoFeedConfig config) {
        return ShareContent.super.createVideoFeedFragment(config);
    }

    @Override
    @NotNull
    public Fragment createFeedFragment() {
        return ShareContent.super.createFeedFragment();
    }

    @Override
    public void openDetailWithExtra(@NotNull Context context, @NotNull String s, @NotNull String s1) {
        ShareContent.super.openDetailWithExtra(context, s, s1);
    }

    /**
     * Returns whatever ratio the default computes from the two ints; no range checks are added
     * here.
     */
    @Override
    public float computeRatio(int i, int i1) {
        return ShareContent.super.computeRatio(i, i1);
    }

    @Override
    public void openDetailWithExtras(@NotNull Context context, @NotNull String s, @NotNull String s1, @NotNull String s2) {
        ShareContent.super.openDetailWithExtras(context, s, s1, s2);
    }

    @Override
    @NotNull
    public List<ToolListItem> getToolList() {
        return ShareContent.super.getToolList();
    }

    /**
     * Java form of a Kotlin suspend function: the response arrives through the continuation, and
     * the return value is either the result or the coroutine suspension marker.
     */
    @Override
    @Nullable
    public Object requestByIds(@NotNull List<String> list,
            @NotNull Continuation<? super BaseResp2<Object>> continuation) {
        return ShareContent.super.requestByIds(list, continuation);
    }

    /**
     * Same suspend-call form as requestByIds, with a leading key string before the id list.
     */
    @Override
    @Nullable
    public Object requestByKeyAndIds(@NotNull String s, @NotNull List<String> list,
            @NotNull Continuation<? super BaseResp2<Object>> continuation) {
        return ShareContent.super.requestByKeyAndIds(s, list, continuation);
    }

    @Override
    @NotNull
    public Fragment createDefaultFragment() {
        return ShareContent.super.createDefaultFragment();
    }
}
