package app.chat;

import com.selviro.ai.data.response.CommonResponse;

import app.audio.FeatureLog;

/**
 * Reply of a profile change. Kinds 0 (phone) and 1 (email) hand the reply to the target, which
 * reads its error code; kinds 2 (nickname) and 3 (avatar) report true only for error code 0.
 * A failed request or an empty reply goes to onFail. value is the new phone, email, nickname or
 * avatar URL, for the log.
 */
public final class EditUserCallback implements af.i_2 {
    public final UserResultCallback target;
    public final String value;
    public final int kind;

    public EditUserCallback(UserResultCallback target, String value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void f(af.f_2 call, Throwable t) {
        FeatureLog.logError("UserViewModel", "edit " + kind + " " + value + " error " + t);
        target.onFail();
    }

    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        CommonResponse body = (CommonResponse) response.b;
        FeatureLog.logInfo("UserViewModel", "edit " + kind + " " + value + " = " + body);
        if (body == null) {
            target.onFail();
            return;
        }
        switch (kind) {
            case 0:
            case 1:
                target.onSuccess(body);
                return;
            default:
                if (body.getErrorCode() == 0) {
                    target.onSuccess(true);
                } else {
                    target.onFail();
                }
        }
    }
}
