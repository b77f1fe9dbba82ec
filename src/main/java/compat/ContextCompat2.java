package compat;

/** androidx's ContextCompat (getDrawable, getColor...) under the name the data bindings call it by. */
public class ContextCompat2 extends androidx.core.content.ContextCompat {
    protected ContextCompat2() {
    }
}
