/*
 * Navigator contract that also extends SubscribeEventHandler: an implementer is given a host
 * BaseActivity and, on request, shows either a BaseDialogFragment or a CommonDialogFragment.
 */
package app.wallet2;

import app.paging.BaseDialogFragment;

import app.ui.context.SubscribeEventHandler;

import com.pelneren.moss.common.ui.activity.BaseActivity;
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment;

import org.jetbrains.annotations.NotNull;

public interface WalletNavigator extends SubscribeEventHandler {
    void setHostActivity(@NotNull BaseActivity baseActivity);
    
    void showWalletDialog(@NotNull BaseDialogFragment dialogFragment);
    
    void showWalletSheet(@NotNull CommonDialogFragment bottomSheetDialogFragment);
}
