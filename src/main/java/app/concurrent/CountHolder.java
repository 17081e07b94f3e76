/*
 * Immutable holder for one int count fixed at construction.
 */
package app.concurrent;

public final class CountHolder {
    public final int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
