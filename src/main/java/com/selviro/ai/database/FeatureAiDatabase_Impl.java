/*
 * Room database implementation for the two feature tables. createOpenHelper wires a RoomOpenHelper
 * with an external delegate into the configured SQLite helper factory, the invalidation tracker
 * watches both tables, and each DAO getter builds its DAO lazily. The static methods expose
 * protected RoomDatabase state to code outside this subclass, and clearAllTables empties both
 * tables in one transaction before compacting the file.
 */
package com.selviro.ai.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import v2.FeatureAiAutoMigration;
import v2.FeatureAiOpenHelperDelegate;

import dao.RecordInfoDao;
import dao.SimulInterpDao;

public final class FeatureAiDatabase_Impl extends FeatureAiDatabase {
  /**
   * volatile lets the double-checked getters below publish a fully built DAO to other threads
   * without taking the lock on every read.
   */
  public volatile SimulInterpDao _simulInterpDao;

  public volatile RecordInfoDao _recordInfoDao;

  // Static accessors for the protected RoomDatabase fields
  public static List getCallbacks(FeatureAiDatabase_Impl impl) {
    // Returns the live mCallbacks field itself, not a copy; every callback accessor in this class
    // returns that same list.
    return impl.mCallbacks;
  }

  public static List callbacksOf(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List readCallbacks(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List fetchCallbacks(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbackList(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List currentCallbacks(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List registeredCallbacks(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
  }

  public static void initInvalidationTracker(FeatureAiDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List callbacks(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List callbacksFor(FeatureAiDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The two strings are handed to RoomOpenHelper as the schema's identity hashes, which it
    // checks against those recorded in the database file on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new FeatureAiOpenHelperDelegate(this, 2),
        "3843c367bd4e330c3636dac1c515321b", "95b12ad02b36731e59474027f1585ec2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match those deleted in clearAllTables; no shadow tables or views are
    // tracked, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "simul_interp_info","record_info");
  }

  @Override
  public void clearAllTables() {
    // Room's check throws when called on the main thread unless main-thread queries were allowed,
    // since the deletes and VACUUM block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure in the second rolls back the first as
      // well and no half-cleared state remains.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `simul_interp_info`");
      _db.execSQL("DELETE FROM `record_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint and VACUUM run after endTransaction, because SQLite refuses VACUUM
      // inside an open transaction. VACUUM runs only outside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Empty lists record that neither DAO needs a type converter.
    _typeConvertersMap.put(SimulInterpDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordInfoDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map autoMigrationSpecs) {
    return Arrays.asList(new Migration[]{new FeatureAiAutoMigration()});
  }

  @Override
  public SimulInterpDao getSimulInterpDao() {
    // Fast path without locking; on a miss, the lock on this database and the second null check
    // ensure only one SimulInterpDao is built even when threads race.
    if (_simulInterpDao != null) {
      return _simulInterpDao;
    } else {
      synchronized(this) {
        if(_simulInterpDao == null) {
          _simulInterpDao = new SimulInterpDao(this);
        }
        return _simulInterpDao;
      }
    }
  }

  @Override
  public RecordInfoDao getRecordInfoDao() {
    // Same double-checked pattern as getSimulInterpDao, guarded by the same lock.
    if (_recordInfoDao != null) {
      return _recordInfoDao;
    } else {
      synchronized(this) {
        if(_recordInfoDao == null) {
          _recordInfoDao = new RecordInfoDao(this);
        }
        return _recordInfoDao;
      }
    }
  }
}
