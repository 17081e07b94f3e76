/*
 * A Runnable whose kind selects its work. Kind 0 creates an executor and submits a kind-1 copy of
 * itself with the same context. Any other kind calls s_2.L with the context, a new i.a_2(5), s_2.a
 * and false.
 */
package app.worker;

import android.content.Context;

import he.s_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DelayedStartTask implements Runnable {
    public final int kind;
    public final Context context;

    public DelayedStartTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    public final void run(){
        switch (kind) {
            // A core size of 0 and a keep-alive of 0 ms let the executor's single thread end once
            // its queue is empty.
            case 0:
                // Hands the kind-1 work to a single background thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new DelayedStartTask(context, 1));
                break;
            default:
                // Reached for kind 1 on the executor's thread, or directly for any other nonzero
                // kind.
                s_2.L(context, new i.a_2(5), s_2.a, false);
                break;
        }
    }
}
