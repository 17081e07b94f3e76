/*
 * Defines the schema of the simul_interp_info and record_info tables and gives it to
 * RoomOpenHelper to create, drop, open and check the database. The two CREATE statements serve
 * both table creation and the schema check, so a column added to one must also be added to
 * onValidateSchema. Dropping, creating and opening each pass the database on to the registered
 * RoomDatabase callbacks. Migrations run with foreign key checks off.
 */
package v2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.ai.database.FeatureAiDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates, drops, opens and checks the tables of FeatureAiDatabase (simul_interp_info and
 * record_info) for RoomOpenHelper.
 */
public final class FeatureAiOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public static final String CREATE_SIMUL_INTERP_INFO = "CREATE TABLE IF NOT EXISTS `simul_interp_info` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, "
            + "`tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)";

    /**
     * FeatureAiAutoMigration also runs this statement for the version 1 to 2 step. IF NOT EXISTS
     * makes it do nothing when record_info already exists.
     */
    public static final String CREATE_RECORD_INFO = "CREATE TABLE IF NOT EXISTS `record_info` ("
            + "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, "
            + "`start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, "
            + "`duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, "
            + "`summary_data` TEXT, `mind_map_data` TEXT)";

    public final FeatureAiDatabase_Impl database;

    public FeatureAiOpenHelperDelegate(FeatureAiDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_SIMUL_INTERP_INFO);
        db.execSQL(CREATE_RECORD_INFO);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
        db.execSQL("DROP TABLE IF EXISTS `record_info`");
        // There may be no callbacks (null), in which case the tables are dropped and no one is
        // told.
        List<? extends RoomDatabase.Callback> callbacks = FeatureAiDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        List<? extends RoomDatabase.Callback> callbacks = FeatureAiDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The opened connection is attached and the invalidation tracker set up before any onOpen
        // callback runs, so callbacks already see a working database.
        FeatureAiDatabase_Impl.setDatabase(database, db);
        FeatureAiDatabase_Impl.initInvalidationTracker(database, db);
        List<? extends RoomDatabase.Callback> callbacks = FeatureAiDatabase_Impl.getCallbacks(database);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Foreign key checks stay off while migration steps run, and onPostMigrate turns them back
        // on.
        db.execSQL("PRAGMA foreign_keys = OFF");
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> simulColumns = new HashMap<>();
        // The id column is the only primary key column (position 1) and is not null, matching
        // "INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL".
        simulColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        text(simulColumns, "title");
        text(simulColumns, "src_language");
        text(simulColumns, "tran_language");
        integer(simulColumns, "start_time");
        integer(simulColumns, "end_time");
        text(simulColumns, "data");
        RoomOpenHelper.ValidationResult simul = check(db, "simul_interp_info", simulColumns);
        // The check stops at the first table that differs, so record_info is not compared when
        // simul_interp_info already fails.
        if (!simul.isValid) {
            return simul;
        }
        HashMap<String, TableInfo.Column> recordColumns = new HashMap<>();
        recordColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        text(recordColumns, "title");
        integer(recordColumns, "record_type");
        integer(recordColumns, "start_time");
        integer(recordColumns, "end_time");
        integer(recordColumns, "add_time");
        integer(recordColumns, "duration");
        text(recordColumns, "tag");
        text(recordColumns, "file_path");
        text(recordColumns, "list_data");
        text(recordColumns, "text_data");
        text(recordColumns, "summary_data");
        text(recordColumns, "mind_map_data");
        return check(db, "record_info", recordColumns);
    }

    /**
     * TEXT columns are nullable and not part of the key, like the TEXT columns in the CREATE
     * statements.
     */
    private static void text(HashMap<String, TableInfo.Column> columns, String name) {
        columns.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }

    /**
     * INTEGER columns other than id are NOT NULL in the CREATE statements, so the check expects
     * notNull true.
     */
    private static void integer(HashMap<String, TableInfo.Column> columns, String name) {
        columns.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    }

    private static RoomOpenHelper.ValidationResult check(SupportSQLiteDatabase db, String table,
                                                         HashMap<String, TableInfo.Column> columns) {
        // Neither table has foreign keys or indices, so both sets are empty. An index or foreign
        // key on disk would make the comparison fail.
        TableInfo expected = new TableInfo(table, columns, new HashSet<>(), new HashSet<>());
        TableInfo existing = TableInfo.read(db, table);
        // On a mismatch the message shows the expected and the found table side by side, and
        // RoomOpenHelper reports it as the schema error.
        if (!expected.equals(existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + "(com.selviro.ai.database.entity).\n"
                    + " Expected:\n" + expected + "\n Found:\n" + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
