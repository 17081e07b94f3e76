package app.manager;

import app.database.dao.DeviceSessionHolder;

//同传数据库
public abstract class SimulInterpDaoHolder {
    //同传
    public static final DeviceSessionHolder dao = new DeviceSessionHolder();
}
