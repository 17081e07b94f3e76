/*
 * Callable whose work depends on type: type 0 runs a Runnable and returns null, and any other type
 * runs a Room query and maps each row to a BaseDevice. For type 1, finalize releases the
 * RoomSQLiteQuery held in link.
 */
package app.concurrent2;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.galvozo.devicemanager.db.BaseDevice;
import com.galvozo.devicemanager.db.BaseDeviceDao_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final int type;
    public final Object owner;
    /**
     * Runnable for type 0, RoomSQLiteQuery for any other type; owner is read, as a
     * BaseDeviceDao_Impl, only by the query path.
     */
    public final Object link;

    public TaskCallable(Object owner, Object link, int type) {
        this.type = type;
        this.owner = owner;
        this.link = link;
    }

    @Override
    public final Object call() {
        int i = this.type;
        Object m = this.link;
        switch (i) {
            case 0:
                ((Runnable) m).run();
                return null;
            default:
                Cursor cursorQuery = com.bumptech.glide.d_2.c0(((BaseDeviceDao_Impl) this.owner).a, (RoomSQLiteQuery) m);
                try {
                    int columnIndexOrThrow = com.bumptech.glide.c_2.z(cursorQuery, "address");
                    int columnIndexOrThrow2 = com.bumptech.glide.c_2.z(cursorQuery, "name");
                    int columnIndexOrThrow3 = com.bumptech.glide.c_2.z(cursorQuery, "random");
                    // Sizing the list from getCount avoids regrowth; an empty result gives an
                    // empty list, never null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // SQL NULL stays null for address, name and the random blob instead of
                        // being read as a value.
                        String string = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        arrayList.add(new BaseDevice(string, string2, cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getBlob(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or a row
                    // throws.
                    cursorQuery.close();
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.type) {
            case 1:
                ((RoomSQLiteQuery) this.link).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
