package app.login;

import app.paging.BaseDialogFragment;
import app.ui.context.LoginLauncher;

import com.pelneren.moss.common.ui.activity.BaseActivity;
import com.pelneren.moss.common.ui.dialog.CommonDialogFragment;

import org.jetbrains.annotations.NotNull;

/**
 * Adds three hooks to LoginLauncher: showing a dialog, setting the host activity and navigating to
 * login from a dialog fragment.
 */
public interface LoginChecker extends LoginLauncher {

    /**
     * @param dialog the dialog
     */
    void showDialog(@NotNull CommonDialogFragment dialog);

    /**
     * @param baseActivity the host activity
     */
    void setHostActivity(@NotNull BaseActivity baseActivity);

    /**
     * @param targetFragment the target fragment
     */
    void navigateToLogin(@NotNull BaseDialogFragment targetFragment);
}
