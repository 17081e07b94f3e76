/*
 * Runs one by-id read or delete against the Room database owned by a LocalDataRepository, whose
 * loadRecord and deleteRecord submit these tasks to its static single-thread executor. queryType
 * picks the work: 0 reads a simul_interp_info row, 1 reads a record_info row, 2 deletes a
 * simul_interp_info row, and any other value deletes a record_info row. Each branch reports to the
 * callback on the executor thread, passing the loaded entity or null, or true after a delete. An
 * exception in any branch leaves the callback uncalled and propagates out of run.
 */
package app.manager;

import android.database.Cursor;

import dao.RecordInfoDao;
import dao.SimulInterpDao;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * 查询任务：单个查询或删除
 */
public final class EntityQueryTask implements Runnable {
    public final LocalDataRepository owner;
    public final ResultCallback callback;
    /**
     * The id to look up or delete, in whichever table queryType selects.
     */
    public final long entityId;
    public final int queryType;

    /**
     * Sets the same four fields as the next constructor; only the order of entityId and callback
     * differs.
     */
    public EntityQueryTask(LocalDataRepository owner, long entityId, ResultCallback callback, int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.entityId = entityId;
        this.callback = callback;
    }

    public EntityQueryTask(LocalDataRepository owner, ResultCallback callback, long entityId, int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.callback = callback;
        this.entityId = entityId;
    }

    @Override
    public void run() {
        switch (queryType) {
            case 0: {
                SimulInterpDao simulDao = owner.database.getSimulInterpDao();
                // The second argument is the number of ? placeholders; acquire may return a pooled
                // query, which is why release runs in the finally block.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info WHERE id = ?", 1);
                // Bind indexes start at 1, so this fills the only placeholder.
                query.bindLong(1, entityId);
                ((RoomDatabase) simulDao.database).assertNotSuspendingTransaction();
                Cursor cursor = d_2.c0((RoomDatabase) simulDao.database, query);
                SimulInterpInfoEntity entity1;
                try {
                    int idIndex = c_2.z(cursor, "id");
                    int titleIndex = c_2.z(cursor, "title");
                    int srcLanguageIndex = c_2.z(cursor, "src_language");
                    int tranLanguageIndex = c_2.z(cursor, "tran_language");
                    int startTimeIndex = c_2.z(cursor, "start_time");
                    int endTimeIndex = c_2.z(cursor, "end_time");
                    int dataIndex = c_2.z(cursor, "data");
                    // Only the first row is read; an id with no row leaves the cursor empty and
                    // the result null.
                    if (cursor.moveToFirst()) {
                        entity1 = new SimulInterpInfoEntity();
                        entity1.id = cursor.getLong(idIndex);
                        // Text columns check isNull first so SQL NULL becomes Java null instead of
                        // going through getString.
                        entity1.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        entity1.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
                        entity1.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
                        entity1.startTime = cursor.getLong(startTimeIndex);
                        entity1.endTime = cursor.getLong(endTimeIndex);
                        entity1.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                    } else {
                        entity1 = null;
                    }
                } finally {
                    // Runs even when a read throws, so on every path the cursor is closed and the
                    // query goes back to Room's pool.
                    cursor.close();
                    query.release();
                }
                // Called only after the finally block, so a failed read never reaches the
                // callback.
                callback.onResult(entity1);
                break;
            }
            // Same pattern as case 0 over record_info's thirteen columns; record_type is read as
            // int and the four timing columns as long.
            case 1: {
                RecordInfoDao recordDao = owner.database.getRecordInfoDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_info WHERE id = ?", 1);
                query.bindLong(1, entityId);
                ((RoomDatabase) recordDao.database).assertNotSuspendingTransaction();
                Cursor cursor = d_2.c0((RoomDatabase) recordDao.database, query);
                RecordInfoEntity entity;
                try {
                    int idIndex = c_2.z(cursor, "id");
                    int titleIndex = c_2.z(cursor, "title");
                    int recordTypeIndex = c_2.z(cursor, "record_type");
                    int startTimeIndex = c_2.z(cursor, "start_time");
                    int endTimeIndex = c_2.z(cursor, "end_time");
                    int addTimeIndex = c_2.z(cursor, "add_time");
                    int durationIndex = c_2.z(cursor, "duration");
                    int tagIndex = c_2.z(cursor, "tag");
                    int filePathIndex = c_2.z(cursor, "file_path");
                    int listDataIndex = c_2.z(cursor, "list_data");
                    int textDataIndex = c_2.z(cursor, "text_data");
                    int summaryDataIndex = c_2.z(cursor, "summary_data");
                    int mindMapDataIndex = c_2.z(cursor, "mind_map_data");
                    if (cursor.moveToFirst()) {
                        entity = new RecordInfoEntity();
                        entity.id = cursor.getLong(idIndex);
                        entity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        entity.recordType = cursor.getInt(recordTypeIndex);
                        entity.startTime = cursor.getLong(startTimeIndex);
                        entity.endTime = cursor.getLong(endTimeIndex);
                        entity.addTime = cursor.getLong(addTimeIndex);
                        entity.duration = cursor.getLong(durationIndex);
                        entity.tag = cursor.isNull(tagIndex) ? null : cursor.getString(tagIndex);
                        entity.filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        entity.listData = cursor.isNull(listDataIndex) ? null : cursor.getString(listDataIndex);
                        entity.textData = cursor.isNull(textDataIndex) ? null : cursor.getString(textDataIndex);
                        entity.summaryData = cursor.isNull(summaryDataIndex) ? null : cursor.getString(summaryDataIndex);
                        entity.mindMapData = cursor.isNull(mindMapDataIndex) ? null : cursor.getString(mindMapDataIndex);
                    } else {
                        entity = null;
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The Object passed here is a RecordInfoEntity or null; receivers cast it
                // themselves.
                callback.onResult(entity);
                break;
            }

            case 2: {  //删除
                // Only id is filled in; Room's deletion adapter matches rows by the entity's
                // primary key.
                SimulInterpInfoEntity entity2 = new SimulInterpInfoEntity();
                entity2.id = entityId;
                SimulInterpDao simulDao = owner.database.getSimulInterpDao();
                ((RoomDatabase) simulDao.database).assertNotSuspendingTransaction();
                ((RoomDatabase) simulDao.database).beginTransaction();
                // endTransaction without setTransactionSuccessful rolls back, so a throw from
                // handle undoes the delete and skips the callback.
                try {
                    ((EntityDeletionOrUpdateAdapter) simulDao.deletionAdapter).handle(entity2);
                    ((RoomDatabase) simulDao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) simulDao.database).endTransaction();
                }
                // The row count from handle is ignored, so an id with no matching row still
                // reports true.
                callback.onResult(true);
                break;
            }

            // Any queryType other than 0, 1 or 2 lands here, including the 3 that deleteRecord
            // passes.
            default: {
                RecordInfoEntity entity3 = new RecordInfoEntity();
                entity3.id = entityId;
                RecordInfoDao recordDao = owner.database.getRecordInfoDao();
                ((RoomDatabase) recordDao.database).assertNotSuspendingTransaction();
                ((RoomDatabase) recordDao.database).beginTransaction();
                try {
                    ((EntityDeletionOrUpdateAdapter) recordDao.deletionAdapter).handle(entity3);
                    ((RoomDatabase) recordDao.database).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) recordDao.database).endTransaction();
                }
                callback.onResult(true);
                break;
            }
        }
    }
}
