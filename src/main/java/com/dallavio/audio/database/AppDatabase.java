package com.dallavio.audio.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.dallavio.audio.database.dao.DeviceInfoDao;
import com.dallavio.audio.database.dao.EqInfoDao;
import com.dallavio.audio.database.entity.DeviceInfoEntity;
import com.dallavio.audio.database.entity.EqInfoEntity;

/**
 * The earbuds app's database ("app_database"): the saved devices and the EQs saved per device.
 */
@Database(entities = {DeviceInfoEntity.class, EqInfoEntity.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class AppDatabase extends RoomDatabase {
    public abstract DeviceInfoDao deviceInfoDao();

    public abstract EqInfoDao eqInfoDao();
}
