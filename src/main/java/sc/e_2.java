package sc;

import af.f_2;
import af.i_2;
import af.n_2;
import af.s0_2;

import ai.BackgroundTask;

/**
 * The callback that an {@link n_2} call hands to the call it wraps: it re-dispatches each outcome
 * to the caller's callback b on c's callback executor, through BackgroundTask kind 2 (response)
 * or 3 (failure).
 */
public final class e_2<T> implements i_2<T> {

    public final i_2<T> b;

    public final n_2<T> c;

    public e_2(n_2<T> call, i_2<T> callback) {
        this.c = call;
        this.b = callback;
    }

    @Override
    public void f(f_2<T> call, Throwable t) {
        c.a.execute(new BackgroundTask(this, b, t, 3));
    }

    @Override
    public void g(f_2<T> call, s0_2<T> response) {
        c.a.execute(new BackgroundTask(this, b, response, 2));
    }
}
