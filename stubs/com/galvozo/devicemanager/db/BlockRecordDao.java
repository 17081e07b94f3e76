// Stand-in for the Galvozo earbud-chip SDK (vendor AAR, no public registry) class db.BlockRecordDao.
package com.galvozo.devicemanager.db;

/** Reads and writes the time until which a device's connection offer stays blocked. */
public interface BlockRecordDao {
    long getBlockedUntil(String address);

    void setBlockedUntil(String address, long until);
}
