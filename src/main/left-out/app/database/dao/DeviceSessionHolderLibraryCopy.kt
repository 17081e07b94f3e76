// Library-copy code of DeviceSessionHolder (androidx Lifecycle ViewModelProvider, WorkManager SystemIdInfoDao_Impl, androidx Media MediaSessionManager), out of the build: no app caller reaches it and it compiles only against that library's hidden internals.
package app.database.dao

import androidx.lifecycle.w0_2
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.work.impl.model.SystemIdInfo
import common.CommonUtils
import config.SessionConfig
import dao.InsertAdapter
import dao.SharedStatement
import viewmodel.EmptyCreationExtras
import viewmodel.InitializerFactory

/**
 * Keeps a kind code and three untyped slots whose contents depend on the constructor used. In the
 * RoomDatabase role, primary holds the database, secondary an insert adapter and tertiary a
 * statement. The SystemIdInfo methods cast them back to the types they need.
 */
open class DeviceSessionHolderLibraryCopy {

    /**
     * Kind code passed to the RoomDatabase constructor; 8 selects a different adapter and
     * statement pair.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Cast to RoomDatabase by every SystemIdInfo method.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Cast to EntityInsertionAdapter only by insertSystemIdInfo.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Cast to SharedSQLiteStatement only by removeSystemIdInfo.
     */
    @JvmField
    var tertiary: Any? = null

    // Constructors and methods of DeviceSessionHolder for its ViewModelProvider, SystemIdInfoDao and MediaSessionManager roles.
    constructor(store: ViewModelStore, factory: w0_2) : this(store, factory, 0)

    constructor(owner: ViewModelStoreOwner, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        CommonUtils.defaultCreationExtras(owner)
    )

    /**
     * Every kind other than 8 gets InsertAdapter with 10 and a SessionStatement with 1. Kind 8
     * gets InsertAdapter with 2 and a SharedStatement with 2. The adapter and the statement both
     * receive this holder and the database.
     */
    constructor(database: RoomDatabase, kind: Int) {
        this.kind = kind
        if (kind != 8) {
            this.primary = database
            this.secondary = InsertAdapter(this, database, 10)
            this.tertiary = SessionStatement(this, database, 1)
            return
        }
        this.primary = database
        this.secondary = InsertAdapter(this, database, 2)
        this.tertiary = SharedStatement(this, database, 2)
    }

    constructor(store: ViewModelStore, factory: w0_2, flags: Int) : this(store, factory, EmptyCreationExtras.INSTANCE)

    constructor(application: Application, config: SessionConfig?) : this(application, null as Any?)

    /**
     * Binds the id to parameter 1, or SQL NULL when it is null, and runs the delete inside a
     * transaction. Success is marked only after executeUpdateDelete returns, so a throw ends the
     * transaction without that mark. The finally block always ends the transaction and hands the
     * statement back.
     */
    fun removeSystemIdInfo(workSpecId: String?) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        val statement = (tertiary as SharedSQLiteStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (primary as RoomDatabase).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
            (tertiary as SharedSQLiteStatement).release(statement)
        }
    }

    /**
     * Looks up the row for one work spec id, binding null as SQL NULL. Only the first row is read,
     * and no row gives null. The cursor and the query are released in finally even when reading
     * throws.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val query = RoomSQLiteQuery.o(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        val cursor = com.bumptech.glide.d_2.c0(primary as RoomDatabase, query)
        val info: SystemIdInfo? = try {
            val workSpecIdIndex = com.bumptech.glide.c_2.z(cursor, "work_spec_id")
            val systemIdIndex = com.bumptech.glide.c_2.z(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val id = cursor.getString(workSpecIdIndex)
                val systemId = cursor.getInt(systemIdIndex)
                SystemIdInfo(id, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * Inserts inside a transaction that is marked successful only once insert returns.
     * endTransaction runs in finally either way.
     */
    fun insertSystemIdInfo(info: SystemIdInfo) {
        (primary as RoomDatabase).assertNotSuspendingTransaction()
        (primary as RoomDatabase).beginTransaction()
        try {
            (secondary as EntityInsertionAdapter).insert(info)
            (primary as RoomDatabase).setTransactionSuccessful()
        } finally {
            (primary as RoomDatabase).endTransaction()
        }
    }
}
