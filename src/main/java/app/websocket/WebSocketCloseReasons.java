/*
 * Provides one shared close reason for client-side failures and a check for abnormal closures.
 * shouldTreatAsAbnormal only delegates to isAbnormal.
 */
package app.websocket;

import io.ktor.websocket.CloseReason;

import org.jetbrains.annotations.NotNull;

public final class WebSocketCloseReasons {

    @NotNull
    public static final CloseReason clientFailure = new CloseReason(CloseReason.Codes.INTERNAL_ERROR, "Client failure");

    public static final CloseReason getClientFailure() {
        return clientFailure;
    }

    public static final boolean shouldTreatAsAbnormal(CloseReason reason) {
        return isAbnormal(reason);
    }

    // Unknown close codes are treated like an abnormal closure.
    public static final boolean isAbnormal(CloseReason reason) {
        // byCode returns null for a code that is not in the enum, such as 4000 from the private
        // range, so that code counts as abnormal. CLOSED_ABNORMALLY (1006) is the only known code
        // treated that way.
        CloseReason.Codes knownReason = CloseReason.Codes.Companion.byCode(reason.getCode());
        return knownReason == null || knownReason == CloseReason.Codes.CLOSED_ABNORMALLY;
    }
}
