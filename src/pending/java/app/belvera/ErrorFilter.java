package app.belvera;

import hw.l_2;

/**
 * Decides whether a throwable is accepted; it may be called with null.
 */
public interface ErrorFilter {
    boolean accept(@l_2 Throwable throwable);
}
