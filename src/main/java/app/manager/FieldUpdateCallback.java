/*
 * Receives a loaded RecordInfoEntity and writes value into one field, then saves it through the
 * record DAO's update. updateType 0 sets title; any other value sets summaryData. A null result,
 * which a by-id load gives for an absent id, makes saveField throw NullPointerException. A result
 * of another type throws ClassCastException.
 */
package app.manager;

import com.selviro.ai.database.entity.RecordInfoEntity;

/**
 * 字段更新回调
 */
public final class FieldUpdateCallback implements ResultCallback {
    public final LocalDataRepository owner;
    public final String value;
    public final int updateType;

    public FieldUpdateCallback(LocalDataRepository owner, String value, int updateType) {
        this.updateType = updateType;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResult(Object result) {
        switch (updateType) {
            case 0:
                saveField((RecordInfoEntity) result);
                break;
            default:
                saveField((RecordInfoEntity) result);
                break;
        }
    }

    public void saveField(RecordInfoEntity entity) {
        switch (updateType) {
            case 0:
                entity.title = value;
                owner.database.getRecordInfoDao().update(entity);
                break;
            default:
                entity.summaryData = value;
                owner.database.getRecordInfoDao().update(entity);
                break;
        }
    }
}
