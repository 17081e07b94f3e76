// Stand-in for the Galvozo earbud-chip SDK's Room-generated open-helper delegate (kind 1: ABBlockDb's
// table block_record; kind 2: ABDeviceDb's table base_device), which ABBlockDb_Impl and
// ABDeviceDb_Impl construct.
package roomcallback;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galvozo.devicemanager.ABBlockDb;
import com.galvozo.devicemanager.ABBlockDb_Impl;
import com.galvozo.devicemanager.ABDeviceDb;
import com.galvozo.devicemanager.ABDeviceDb_Impl;

import java.util.List;

public final class Callback extends RoomOpenHelper.Delegate {
    public static final int KIND_BLOCK = 1;
    public static final int KIND_DEVICE = 2;

    public final RoomDatabase database;
    public final int kind;

    public Callback(RoomDatabase database, int version, int kind) {
        super(version);
        this.database = database;
        this.kind = kind;
    }

    private String table() {
        return kind == KIND_BLOCK ? "block_record" : "base_device";
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        if (kind == KIND_BLOCK) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `block_record` (`address` TEXT NOT NULL, `until` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        } else {
            db.execSQL("CREATE TABLE IF NOT EXISTS `base_device` (`address` TEXT NOT NULL, `name` TEXT, `random` BLOB, PRIMARY KEY(`address`))");
        }
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `" + table() + "`");
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onDestructiveMigration(db);
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onCreate(db);
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (kind == KIND_BLOCK) {
            ABBlockDb_Impl.setDatabase((ABBlockDb_Impl) database, db);
            ((ABBlockDb) database).initInvalidationTracker(db);
        } else {
            ABDeviceDb_Impl.setDatabase((ABDeviceDb_Impl) database, db);
            ((ABDeviceDb) database).initInvalidationTracker(db);
        }
        for (Object callback : callbacks()) {
            ((RoomDatabase.Callback) callback).onOpen(db);
        }
    }

    private List callbacks() {
        List list = kind == KIND_BLOCK
                ? ABBlockDb_Impl.getCallbacks((ABBlockDb_Impl) database)
                : ABDeviceDb_Impl.getCallbacks((ABDeviceDb_Impl) database);
        return list != null ? list : java.util.Collections.emptyList();
    }
}
