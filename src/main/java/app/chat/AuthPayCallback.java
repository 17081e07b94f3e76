/*
 * Callback for two AuthPayViewModel requests, selected by kind. f is given a Throwable and only
 * logs it under the matching request name. g acts only when response.a() returns true. It then
 * posts either the charge list data or a non-empty demo video URL to the owner's LiveData, and
 * logs a missing body or data instead.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.SetInfo;

import app.audio.FeatureLog;
import app.util.StringUtils;

/**
 * Kind 0 handles the charge list request, any other kind the demo video url request.
 */
public final class AuthPayCallback implements af.i_2 {


    public final AuthPayViewModel owner;
    public final int kind;

    public AuthPayCallback(AuthPayViewModel owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void f(af.f_2 call, Throwable error) {
        switch (kind) {
            case 0:
                FeatureLog.logError("AuthPayViewModel", "fetchChargeList error" + error);
                break;
            default:
                FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl error" + error);
        }

    }


    @Override
    public final void g(af.f_2 call, af.s0_2 response) {
        AuthPayViewModel viewModel = owner;
        switch (kind) {
            case 0:
                // When a() returns false, nothing is logged or posted for the charge list.
                if (response.a()) {
                    ChargeListResponse result = (ChargeListResponse) response.b;
                    if (result != null && result.getData() != null) {
                        FeatureLog.logInfo("AuthPayViewModel", "fetchChargeList" + result);
                        viewModel.getPayResult().postValue(result.getData());
                    }
                    else {
                        FeatureLog.logError("AuthPayViewModel", "fetchChargeList error");
                    }
                }
                break;
            default:
                if (response.a()) {
                    CommonResponse result = (CommonResponse) response.b;
                    if (result != null && result.getData() != null) {
                        // The data is cast to SetInfo; any other type throws ClassCastException
                        // here.
                        SetInfo setInfo = (SetInfo) result.getData();
                        if (StringUtils.isEmpty(setInfo.getDemoVideoUrl())) {
                            FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl null");
                        }
                        else {
                            // orderStatus is created on first use, so the URL is posted even if no
                            // one has asked for it yet.
                            if (viewModel.orderStatus == null) {
                                viewModel.orderStatus = new MutableLiveData();
                            }
                            viewModel.orderStatus.postValue(setInfo.getDemoVideoUrl());
                        }
                    }
                    else {
                        FeatureLog.logError("AuthPayViewModel", "fetchVideoDemoUrl error");
                    }
                }
        }

    }
}
