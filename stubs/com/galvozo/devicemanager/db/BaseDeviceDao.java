// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class db.BaseDeviceDao.
package com.galvozo.devicemanager.db;

import java.util.List;

/** Reads the known devices. */
public interface BaseDeviceDao {
    List<BaseDevice> getAll();
}
