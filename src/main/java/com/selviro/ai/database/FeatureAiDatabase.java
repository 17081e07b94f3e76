package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import app.database.dao.DeviceSessionHolder;
import app.database.dao.DialogPermissionsBinding;

/**
 * Desc: 存放 各个功能的 数据库类
 */
public abstract class FeatureAiDatabase extends RoomDatabase {
    /**
     * The getter names differ from the DAO types; FeatureAiDatabase_Impl returns one shared
     * instance of each.
     */
    public abstract DeviceSessionHolder getRecordInfoDao();

    public abstract DialogPermissionsBinding getSimulInterpDao();
}
