/*
 * Stores RecordInfoEntity rows in record_info through two Room adapters, built once in the
 * constructor and reused by insert and update. Both writers follow the same steps: assert, begin a
 * transaction, run the adapter, mark the transaction successful, and end it in finally, so an
 * exception leaves nothing written. Both statements bind their first thirteen parameters through
 * bindColumns, which uses SimulInterpDao.bindText to turn null strings into SQL NULL. Update also
 * binds the id at position 14 for its WHERE clause. Deletion goes to EntityDeleter with code 0.
 */
package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviro.ai.database.entity.RecordInfoEntity;

import app.database.dao.EntityDeleter;

/**
 * DAO of the record_info table. Reads go through RoomSQLiteQuery on {@link #database}.
 */
public final class RecordInfoDao {
    public final RoomDatabase database;

    /**
     * INSERT OR ABORT makes a clash with an existing id fail the statement and throw instead of
     * replacing the row.
     */
    public final EntityInsertionAdapter<RecordInfoEntity> insertionAdapter;

    /**
     * Its UPDATE rewrites every column, id included, of the row whose id matches parameter 14.
     */
    public final EntityDeletionOrUpdateAdapter<RecordInfoEntity> updateAdapter;

    /**
     * Deletes by id.
     */
    public final EntityDeleter deletionAdapter;

    public RecordInfoDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<RecordInfoEntity>(database) {
            @Override
            public String createQuery() {
                // id 0 becomes NULL, so SQLite assigns the next row id.
                return "INSERT OR ABORT INTO `record_info` (`id`,`title`,`record_type`,`start_time`,`end_time`,"
                        + "`add_time`,`duration`,`tag`,`file_path`,`list_data`,`text_data`,`summary_data`,"
                        + "`mind_map_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
                bindColumns(statement, entity);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<RecordInfoEntity>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `record_info` SET `id` = ?,`title` = ?,`record_type` = ?,`start_time` = ?,"
                        + "`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,"
                        + "`text_data` = ?,`summary_data` = ?,`mind_map_data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecordInfoEntity entity) {
                bindColumns(statement, entity);
                // Position 14 feeds WHERE `id` = ?. It repeats the id bound at position 1, so the
                // row keeps its key: an entity with id 7 rewrites only row 7.
                statement.bindLong(14, entity.id);
            }
        };
        // Same deleter constructor as in SimulInterpDao, but with 0 where that class passes 1.
        this.deletionAdapter = new EntityDeleter(this, database, 0);
    }

    /**
     * Inserts in a transaction and returns the new row id.
     */
    public long insert(RecordInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // With entity.id 0, nullif binds NULL and SQLite picks the row id, which is returned
            // here. A nonzero id is stored as given.
            long id = insertionAdapter.insertAndReturnId(entity);
            // If this call is skipped, endTransaction rolls the insert back.
            database.setTransactionSuccessful();
            return id;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes every column of the row with the entity's id; returns the number of rows changed.
     */
    public int update(RecordInfoEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The count is 0 when no row has the entity's id. No row is inserted in that case.
            int count = updateAdapter.handle(entity);
            database.setTransactionSuccessful();
            return count;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Fills positions 1 to 13 in the column order both statements share. A new column needs the
     * same index in both queries and here.
     */
    static void bindColumns(SupportSQLiteStatement statement, RecordInfoEntity entity) {
        statement.bindLong(1, entity.id);
        SimulInterpDao.bindText(statement, 2, entity.title);
        statement.bindLong(3, entity.recordType);
        statement.bindLong(4, entity.startTime);
        statement.bindLong(5, entity.endTime);
        statement.bindLong(6, entity.addTime);
        statement.bindLong(7, entity.duration);
        SimulInterpDao.bindText(statement, 8, entity.tag);
        SimulInterpDao.bindText(statement, 9, entity.filePath);
        SimulInterpDao.bindText(statement, 10, entity.listData);
        SimulInterpDao.bindText(statement, 11, entity.textData);
        SimulInterpDao.bindText(statement, 12, entity.summaryData);
        SimulInterpDao.bindText(statement, 13, entity.mindMapData);
    }
}
