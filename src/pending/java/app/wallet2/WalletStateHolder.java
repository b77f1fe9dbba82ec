package app.wallet2;

import A0.StabilityInferred;

/**
 * Empty holder class with no members.
 */
@StabilityInferred(parameters = 1)
public final class WalletStateHolder {
}
