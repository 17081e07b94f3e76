/*
 * Wraps one DeviceSessionHolder, fixed at construction, in a final field.
 */
package app.manager;

import app.database.dao.DeviceSessionHolder;

/**
 * DAO 包装类
 */
public final class DaoHolder {
    public final DeviceSessionHolder dao;

    public DaoHolder(DeviceSessionHolder dao) {
        this.dao = dao;
    }
}
