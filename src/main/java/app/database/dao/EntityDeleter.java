/*
 * Room deletion adapter: createQuery supplies a one-parameter DELETE statement and bind fills that
 * parameter with the entity's id, with the table and entity class chosen by type.
 */
package app.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

import com.selviro.ai.database.entity.RecordInfoEntity;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/** Type 0 deletes record_info rows, any other type simul_interp_info rows. */
public final class EntityDeleter extends EntityDeletionOrUpdateAdapter<Object> {
    public final int type;
    public final Object dao;

    public EntityDeleter(Object dao, RoomDatabase roomDatabase, int type) {
        super(roomDatabase);
        this.type = type;
        this.dao = dao;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.type) {
            case 0:
                // Index 1 is the statement's first and only placeholder; e.g. a RecordInfoEntity
                // with id 42 under type 0 deletes the record_info row whose id is 42.
                statement.bindLong(1, ((RecordInfoEntity) obj).id);
                return;
            default:
                statement.bindLong(1, ((SimulInterpInfoEntity) obj).id);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                return "DELETE FROM `record_info` WHERE `id` = ?";
            default:
                return "DELETE FROM `simul_interp_info` WHERE `id` = ?";
        }
    }
}
