package com.selviro.ai.database;

import androidx.room.RoomDatabase;

import dao.RecordInfoDao;
import dao.SimulInterpDao;

/**
 * Desc: 存放 各个功能的 数据库类
 */
public abstract class FeatureAiDatabase extends RoomDatabase {
    /**
     * FeatureAiDatabase_Impl returns one shared instance of each DAO; each serves its own table.
     */
    public abstract RecordInfoDao getRecordInfoDao();

    public abstract SimulInterpDao getSimulInterpDao();
}
