package app.favourite;

import androidx.compose.runtime.internal.StabilityInferred;

import deferred.Outcome;

import com.pelneren.moss.business.action.api.R;
import com.pelneren.moss.common.util.ResourceUtils;

import events.EventBase;
import events.VideoFavoriteState;

import app.list.ListItem;

import androidx.annotation.Nullable;

import java.util.List;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import app.welledor.ActionInterceptor;

/**
 * Interceptor that shows a toast after a favourite action, then defers to the interface defaults.
 */
@StabilityInferred(parameters = 1)
public final class FavouriteToast implements ActionInterceptor {
    public static final int stable = 0;

    @NotNull
    public static final FavouriteToast INSTANCE = new FavouriteToast();

    /**
     * The untyped overrides cast their arguments and forward to the typed methods, so arguments of
     * other types throw ClassCastException.
     */
    @Override
    public Object favouriteItem(ListItem item, Object event, Object result, Continuation completion) {
        return favouriteItem((VideoFavoriteState) item, (EventBase) event, result, completion);
    }

    @Override
    public Object favourite(ListItem prevState, Object from, Continuation completion) {
        return favourite((VideoFavoriteState) prevState, (EventBase) from, completion);
    }

    @Override
    public Object favouriteList(List itemList, Object event, Object result, Continuation completion) {
        return favouriteList(itemList, (EventBase) event, result, completion);
    }

    /**
     * This interceptor adds nothing before the action itself.
     */
    @Nullable
    public Object favourite(@Nullable VideoFavoriteState prevState, @NotNull EventBase from, @NotNull Continuation<? super Outcome<Boolean>> completion) {
        return ActionInterceptor.super.favourite(prevState, from, completion);
    }

    @Nullable
    public Object favouriteList(@Nullable List<VideoFavoriteState> itemList, @NotNull EventBase event, @NotNull Object result,
            @NotNull Continuation<? super Outcome<? extends Result<? extends List<VideoFavoriteState>>>> completion) {
        // No toast is shown unless Result.j(result) holds. The super call always runs either way.
        if (Result.j(result)) {
            // Only the first item's flag decides which toast appears. A null or empty list, or a
            // null first item, shows the unfavourite toast.
            List favourites = (List) (Result.i(result) ? null : result);
            if (favourites != null) {
                VideoFavoriteState first = (VideoFavoriteState) CollectionsKt.firstOrNull(favourites);
                if (first != null && first.isFavoriteFlag()) {
                    ResourceUtils.showToast(R.string.toast_favourite_success);
                } else {
                    ResourceUtils.showToast(R.string.toast_unfavourite_success);
                }
            } else {
                ResourceUtils.showToast(R.string.toast_unfavourite_success);
            }
        }

        return ActionInterceptor.super.favouriteList(itemList, event, result, completion);
    }

    @Nullable
    public Object favouriteItem(@Nullable VideoFavoriteState prevState, @NotNull EventBase event, @NotNull Object result, @NotNull Continuation<? super Outcome<Result<VideoFavoriteState>>> completion) {
        if (Result.j(result)) {
            // A null state is treated as unfavourited, so the unfavourite toast is shown.
            VideoFavoriteState state = (VideoFavoriteState) (Result.i(result) ? null : result);
            if (state != null && state.isFavoriteFlag()) {
                ResourceUtils.showToast(R.string.toast_favourite_success);
            } else {
                ResourceUtils.showToast(R.string.toast_unfavourite_success);
            }
        }

        return ActionInterceptor.super.favouriteItem(prevState, event, result, completion);
    }
}
