/*
 * Loads every row of one table and hands the whole list to a ResultCallback on the thread that
 * runs the task. queryType 0 lists simul_interp_info and any other value lists record_info. Both
 * queries sort by id descending, so rows with ids 3, 7 and 5 arrive as 7, 5, 3. When no exception
 * occurs, the callback always gets a new ArrayList, empty if the table has no rows, holding a
 * fresh entity per row.
 */
package app.manager;

import android.database.Cursor;

import dao.RecordInfoDao;
import dao.SimulInterpDao;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

/**
 * 查询任务：列表查询
 */
public final class RecordQueryTask implements Runnable {
    public final LocalDataRepository owner;
    public final ResultCallback callback;
    /**
     * 0 selects simul_interp_info; every other value selects record_info.
     */
    public final int queryType;

    public RecordQueryTask(LocalDataRepository owner, ResultCallback callback, int queryType) {
        this.queryType = queryType;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (queryType) {
            case 0: {
                // Case 0 reads simul_interp_info through its DAO.
                SimulInterpDao simulDao = owner.database.getSimulInterpDao();
                // Zero bind arguments, because the statement has no placeholders.
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM simul_interp_info ORDER BY id DESC", 0);
                ((RoomDatabase) simulDao.database).assertNotSuspendingTransaction();
                Cursor cursor = d_2.c0((RoomDatabase) simulDao.database, query);
                ArrayList<SimulInterpInfoEntity> entities1;
                try {
                    int idIndex = c_2.z(cursor, "id");
                    int titleIndex = c_2.z(cursor, "title");
                    int srcLanguageIndex = c_2.z(cursor, "src_language");
                    int tranLanguageIndex = c_2.z(cursor, "tran_language");
                    int startTimeIndex = c_2.z(cursor, "start_time");
                    int endTimeIndex = c_2.z(cursor, "end_time");
                    int dataIndex = c_2.z(cursor, "data");
                    // Sized from getCount, the number of rows in the result, so the list never
                    // grows while filling.
                    entities1 = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // stops after the last row; an empty table skips the loop entirely.
                    while (cursor.moveToNext()) {
                        SimulInterpInfoEntity entity = new SimulInterpInfoEntity();
                        entity.id = cursor.getLong(idIndex);
                        // Nullable text columns check isNull so SQL NULL stays Java null.
                        entity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        entity.srcLanguage = cursor.isNull(srcLanguageIndex) ? null : cursor.getString(srcLanguageIndex);
                        entity.tranLanguage = cursor.isNull(tranLanguageIndex) ? null : cursor.getString(tranLanguageIndex);
                        entity.startTime = cursor.getLong(startTimeIndex);
                        entity.endTime = cursor.getLong(endTimeIndex);
                        entity.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                        entities1.add(entity);
                    }
                } finally {
                    // Closes the cursor and returns the query to Room's pool even when a read
                    // throws.
                    cursor.close();
                    query.release();
                }
                // Reached only after a clean read; a thrown exception leaves run before the
                // callback.
                callback.onResult(entities1);
                break;
            }
            // Same steps as case 0 over record_info's thirteen columns.
            default: {
                RecordInfoDao recordDao = owner.database.getRecordInfoDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM record_info ORDER BY id DESC", 0);
                ((RoomDatabase) recordDao.database).assertNotSuspendingTransaction();
                Cursor cursor = d_2.c0((RoomDatabase) recordDao.database, query);
                ArrayList<RecordInfoEntity> entities;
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
                    // Presized from the row count, as in case 0.
                    entities = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        RecordInfoEntity entity = new RecordInfoEntity();
                        entity.id = cursor.getLong(idIndex);
                        entity.title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        // record_type is read as int; start_time, end_time, add_time and duration
                        // are read as long.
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
                        entities.add(entity);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                // The callback receives an ArrayList of RecordInfoEntity typed as Object;
                // receivers must cast it.
                callback.onResult(entities);
                break;
            }
        }
    }
}
