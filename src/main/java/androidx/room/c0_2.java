package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * RoomSQLiteQuery under its shrunk name: o takes a pooled query for the SQL and its argument
 * count, W binds a long argument (indexes start at 1), u returns the query to the pool.
 */
public final class c0_2 implements SupportSQLiteQuery {

    public final RoomSQLiteQuery query;

    private c0_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static c0_2 o(int argCount, String sql) {
        return new c0_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public final void W(int index, long value) {
        this.query.bindLong(index, value);
    }

    public final void u() {
        this.query.release();
    }

    @Override
    public String getSql() {
        return this.query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        this.query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return this.query.getArgCount();
    }
}
