/*
 * Writes SimulInterpInfoEntity rows into simul_interp_info through an insertion adapter built in
 * the constructor. The adapter's INSERT OR ABORT fails on a clashing id, and its nullif turns id 0
 * into a fresh row id chosen by SQLite. Deletion goes to EntityDeleter with code 1, where
 * RecordInfoDao passes 0. bindText is shared with RecordInfoDao for each nullable string column.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import app.database.dao.EntityDeleter;

/**
 * DAO of the simul_interp_info table. Reads go through RoomSQLiteQuery on {@link #database}.
 */
public final class SimulInterpDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<SimulInterpInfoEntity> insertionAdapter;

    /**
     * Deletes by id.
     */
    public final EntityDeleter deletionAdapter;

    public SimulInterpDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SimulInterpInfoEntity>(database) {
            @Override
            public String createQuery() {
                // id 0 becomes NULL, so SQLite assigns the next row id.
                return "INSERT OR ABORT INTO `simul_interp_info` (`id`,`title`,`src_language`,`tran_language`,"
                        + "`start_time`,`end_time`,`data`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SimulInterpInfoEntity entity) {
                // A new row is bound with 0 here, and nullif(?, 0) then lets SQLite choose the id.
                statement.bindLong(1, entity.id);
                bindText(statement, 2, entity.title);
                bindText(statement, 3, entity.srcLanguage);
                bindText(statement, 4, entity.tranLanguage);
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                bindText(statement, 7, entity.data);
            }
        };
        this.deletionAdapter = new EntityDeleter(this, database, 1);
    }

    /**
     * Maps a null string to SQL NULL, because bindString does not take null. Any other value is
     * bound as text at the given position.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
