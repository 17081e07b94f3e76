package v2;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Version 1 to 2 of FeatureAiDatabase: adds the record_info table of the recording summaries.
 */
public final class FeatureAiAutoMigration extends Migration {

    public FeatureAiAutoMigration() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL(FeatureAiOpenHelperDelegate.CREATE_RECORD_INFO);
    }
}
