// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class db.BaseDeviceDao_Impl.
package com.galvozo.devicemanager.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The generated BaseDeviceDao: field a is the database the queries run on. */
public final class BaseDeviceDao_Impl implements BaseDeviceDao {
    public final RoomDatabase a;

    public BaseDeviceDao_Impl(RoomDatabase database) {
        this.a = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<BaseDevice> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM base_device", 0);
        List<BaseDevice> devices = new ArrayList<>();
        try (Cursor cursor = a.query(query)) {
            int address = cursor.getColumnIndexOrThrow("address");
            int name = cursor.getColumnIndexOrThrow("name");
            int random = cursor.getColumnIndexOrThrow("random");
            while (cursor.moveToNext()) {
                devices.add(new BaseDevice(cursor.isNull(address) ? null : cursor.getString(address),
                        cursor.isNull(name) ? null : cursor.getString(name),
                        cursor.isNull(random) ? null : cursor.getBlob(random)));
            }
        } finally {
            query.release();
        }
        return devices;
    }
}
