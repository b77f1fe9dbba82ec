/*
 * Callback contract receiving an Android Message on send and on receipt.
 */
package activity.kill;

import android.os.Message;

import org.jetbrains.annotations.NotNull;

public interface MessageHandler {
    void onSend(@NotNull Message message);

    void onReceive(@NotNull Message message);
}
