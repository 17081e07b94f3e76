/*
 * ValueHolder subclass built with a null value through a protected constructor.
 */
package app.concurrent;

import support.ValueHolder;

public final class EmptyScopeHolder extends ValueHolder {

    protected EmptyScopeHolder() {
        super(null);
    }
}
