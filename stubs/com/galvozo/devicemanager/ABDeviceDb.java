// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class ABDeviceDb.
package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvozo.devicemanager.db.BaseDeviceDao;

/** The SDK's database of known devices (table base_device); ABDeviceDb_Impl is its generated code. */
public abstract class ABDeviceDb extends RoomDatabase {
    public abstract BaseDeviceDao getBaseDeviceDao();

    /** Starts change tracking on the opened database (called by the generated open helper). */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
