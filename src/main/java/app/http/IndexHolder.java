/*
 * Immutable wrapper carrying a single int index, fixed at construction.
 */
package app.http;

public final class IndexHolder {

    public final int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
