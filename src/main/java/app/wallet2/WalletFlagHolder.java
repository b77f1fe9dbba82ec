/*
 * Empty final class that carries only the Compose stability annotation and has no members.
 */
package app.wallet2;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletFlagHolder {
}
