package com.dallavio.audio.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dallavio.audio.database.entity.DeviceInfoEntity;

import java.util.List;

/**
 * The saved devices.
 */
@Dao
public interface DeviceInfoDao {
    @Query("SELECT * FROM device_info")
    List<DeviceInfoEntity> getDeviceInfoList();

    /** Saves a device, replacing the one with the same MAC. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addDevice(DeviceInfoEntity entity);

    /** Removes the device with the entity's MAC. */
    @Delete
    void removeDevice(DeviceInfoEntity entity);
}
