package app.chat;

import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * Passes an account API reply on. Kind 0 hands it to a mapping.ResponseCallback (the register
 * screen's, or MultiResponseCallback), as an HttpCall and an ApiResponse; any other kind to an
 * af.i_2 unchanged.
 */
public final class RegisterLoginCallback implements af.i_2 {
    public final Object target;
    public final int kind;

    public RegisterLoginCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void f(af.f_2 call, Throwable t) {
        switch (kind) {
            case 0:
                ((ResponseCallback) target).onFailure(wrap(call), t);
                return;
            default:
                ((af.i_2) target).f(call, t);
        }
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        switch (kind) {
            case 0:
                ((ResponseCallback) target).onResponse(wrap(call), new ApiResponse(response.response));
                return;
            default:
                ((af.i_2) target).g(call, response);
        }
    }

    /** The same call seen as an HttpCall; enqueueing it again reports through this class. */
    private static HttpCall wrap(final af.f_2 call) {
        return new HttpCall() {
            @Override
            public void enqueue(ResponseCallback callback) {
                call.enqueue(new RegisterLoginCallback(callback, 0));
            }

            @Override
            public boolean isCanceled() {
                return call.k0();
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }
}
