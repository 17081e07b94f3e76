package upgrade;

import com.dallavio.audio.data.response.OtaInfo;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.lib.util.LogUtil;

import app.device2.BtUpgradeModelImpl;
import mapping.ApiResponse;
import mapping.HttpCall;
import mapping.ResponseCallback;

/**
 * The server's firmware answer for the connected product (kind 0: the vendor-chip upgrade model):
 * the version on offer, its file and notes are kept in the model's OtaInfo and handed to the
 * model's listener.
 */
public final class UpgradeResponseCallback implements ResponseCallback {
    public final int kind;
    public final BtUpgradeModelImpl model;

    public UpgradeResponseCallback(int kind, BtUpgradeModelImpl model) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public void onResponse(HttpCall call, ApiResponse response) {
        if (!response.isSuccessful()) {
            LogUtil.error("BtUpgradeModelImpl", "getOtaInfo failed " + response.rawResponse);
            return;
        }
        CommonResponse body = (CommonResponse) response.body;
        LogUtil.info("BtUpgradeModelImpl", "getOtaInfo " + body);
        if (body == null || body.getErrorCode() != 0 || body.getData() == null) {
            return;
        }
        OtaInfo remote = (OtaInfo) body.getData();
        OtaInfo otaInfo = model.otaInfo;
        otaInfo.setUpgradableVersion(remote.getUpgradableVersion());
        otaInfo.setFirmwareFileUrl(remote.getFirmwareFileUrl());
        otaInfo.setFirmwareUpgradeDesc(remote.getFirmwareUpgradeDesc());
        if (model.listener != null) {
            model.listener.dispatch(otaInfo);
        }
    }

    @Override
    public void onFailure(HttpCall call, Throwable t) {
        LogUtil.error("BtUpgradeModelImpl", "getOtaInfo error " + t.getMessage());
    }
}
