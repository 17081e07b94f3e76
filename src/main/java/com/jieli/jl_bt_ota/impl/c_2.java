package com.jieli.jl_bt_ota.impl;

import com.dallavio.audio.database.entity.EqInfoEntity;

import app.device2.EqInfoCallback;
import app.device2.EqModelImpl;

/**
 * App code that the shrinker placed in the OTA SDK's package: a Runnable, on the EQ model's
 * thread, that reads the EQ saved for a device's preset slot and hands it to the callback (kind
 * 1), or reports that none is saved.
 */
public final class c_2 implements Runnable {
    public final EqModelImpl a;
    public final String b;
    public final int c;
    public final EqInfoCallback d;
    public final int e;

    public c_2(EqModelImpl model, String address, int preset, EqInfoCallback callback, int kind) {
        this.a = model;
        this.b = address;
        this.c = preset;
        this.d = callback;
        this.e = kind;
    }

    @Override
    public void run() {
        EqInfoEntity entity = a.database.eqInfoDao().getEqInfo(b, c);
        if (entity != null && entity.getGain() != null) {
            d.onSuccess(entity);
        } else {
            d.onFail();
        }
    }
}
