/*
 * Registers a share service under ShareModule whose supported types are fixed to QQ, WEIXIN and
 * WEIXIN_CIRCLE, in that order.
 */
package app.share2;

import androidx.compose.runtime.internal.StabilityInferred;

import com.pelneren.moss.business.share.api.ShareType;

import annotations.ComponentBinding;

import shareui.AbstractShareService;
import shareui.ShareModule;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

@ComponentBinding(value = ShareModule.class)
@StabilityInferred(parameters = 0)
public final class ShareTypeProvider extends AbstractShareService {
    public static final int $stable = 8;
    @NotNull
    public final List<ShareType> shareTypes = CollectionsKt.listOf(new ShareType[]{ShareType.QQ, ShareType.WEIXIN, ShareType.WEIXIN_CIRCLE});

    @Override
    @NotNull
    public List<ShareType> getSupportedTypes() {
        // Returns the list built once per instance, so every caller gets the same list object.
        return shareTypes;
    }
}
