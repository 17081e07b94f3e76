// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class db.BlockRecordDao_Impl.
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

/** The generated BlockRecordDao over table block_record(address, until). */
public final class BlockRecordDao_Impl implements BlockRecordDao {
    public final RoomDatabase a;

    public BlockRecordDao_Impl(RoomDatabase database) {
        this.a = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long getBlockedUntil(String address) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT until FROM block_record WHERE address = ?", 1);
        query.bindString(1, address);
        try (Cursor cursor = a.query(query)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            query.release();
        }
    }

    @Override
    public void setBlockedUntil(String address, long until) {
        a.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT OR REPLACE INTO block_record (address, until) VALUES (?, ?)", new Object[]{address, until});
    }
}
