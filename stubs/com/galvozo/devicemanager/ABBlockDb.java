// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class ABBlockDb.
package com.galvozo.devicemanager;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvozo.devicemanager.db.BlockRecordDao;

/** The SDK's database of blocked connection offers (table block_record); ABBlockDb_Impl is its generated code. */
public abstract class ABBlockDb extends RoomDatabase {
    public abstract BlockRecordDao getBlockRecordDao();

    /** Starts change tracking on the opened database (called by the generated open helper). */
    public final void initInvalidationTracker(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
