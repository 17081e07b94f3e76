/*
 * Room database implementation for one table, block_record. It lazily creates a single DAO bound
 * to this database and builds the SQLite open helper through the configured factory, with a
 * RoomOpenHelper as its callback. Only block_record is tracked for invalidation, and that table
 * can be wiped on demand. The static helpers hand the inherited callback list, or a new database
 * reference, to code outside the class hierarchy. No auto-migrations or specs are declared, and
 * the DAO's converter list is reported to Room.
 */
package com.galvozo.devicemanager;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import com.galvozo.devicemanager.db.BlockRecordDao;
import com.galvozo.devicemanager.db.BlockRecordDao_Impl;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import roomcallback.Callback;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ABBlockDb_Impl extends ABBlockDb {
    /**
     * Null until the first getBlockRecordDao call. It is volatile so a thread that skips the lock
     * still sees a fully built DAO.
     */
    public volatile BlockRecordDao_Impl blockRecordDao;

    // Static accessors for the protected state inherited from the Room database.
    public static List getCallbacks(ABBlockDb_Impl impl) {
        // Returns the inherited list object itself, not a copy, so changes made through it reach
        // the database's own callbacks. Every accessor here that returns mCallbacks behaves the
        // same way.
        return impl.mCallbacks;
    }

    public static List callbacksOf(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List readCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List fetchCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List currentCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(ABBlockDb_Impl impl, SupportSQLiteDatabase database) {
        // Replaces the inherited database reference without any check; passing null clears it.
        impl.mDatabase = database;
    }

    public static List databaseCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(ABBlockDb_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final BlockRecordDao getBlockRecordDao() {
        // Fast path that avoids locking once the DAO exists.
        if (blockRecordDao != null) {
            return blockRecordDao;
        }
        synchronized (this) {
            // Checked again under the lock so two threads that both passed the first check cannot
            // each create a DAO.
            if (blockRecordDao == null) {
                blockRecordDao = new BlockRecordDao_Impl(this);
            }
            return blockRecordDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws if this runs on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db =
                super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction. If it throws, setTransactionSuccessful is
            // skipped, and endTransaction then rolls the delete back.
            super.beginTransaction();
            db.execSQL("DELETE FROM `block_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Forces the write-ahead log into the main file. The cursor is closed at once because
            // only the side effect matters.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller already
            // holds an outer transaction.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only block_record is
        // watched.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "block_record");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration,
                new roomcallback.Callback(this, 1, 1),
                "957358835a3d7330cca6470b33503d14", "2340104d4e419b1576c385c64dfa3721");
        final SupportSQLiteOpenHelper.Configuration.Builder _builder =
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _builder.name(configuration.name);
        _builder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
        // The configured factory builds the helper from a configuration that carries only the
        // context, the database name and the RoomOpenHelper callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // Fixed-size empty list, so no schema change is migrated automatically.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO class to the converter classes it reports, so Room can verify they were
        // supplied.
        _typeConvertersMap.put(BlockRecordDao.class, BlockRecordDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
