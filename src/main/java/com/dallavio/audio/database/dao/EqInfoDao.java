package com.dallavio.audio.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dallavio.audio.database.entity.EqInfoEntity;

/**
 * The EQs saved per device and preset slot.
 */
@Dao
public interface EqInfoDao {
    @Query("SELECT * FROM eq_info WHERE mac = :mac AND eq_index = :index LIMIT 1")
    EqInfoEntity getEqInfo(String mac, int index);

    /** Saves an EQ, replacing the one in the same slot of the same device. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addEqInfo(EqInfoEntity entity);
}
