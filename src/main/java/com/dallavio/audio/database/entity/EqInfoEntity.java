/*
 * A Room entity for table eq_info whose primary key is the pair of mac and eq_index, so a device
 * holds at most one row per preset slot, and saving a second row for the same pair would clash on
 * that key. Room cannot store List columns itself, so freq and gain need type converters
 * registered with the database.
 */
package com.dallavio.audio.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import java.util.List;

/**
 * One EQ saved for one device: the preset slot (index), its band frequencies and gains.
 */
@Entity(tableName = "eq_info", primaryKeys = {"mac", "eq_index"})
public class EqInfoEntity {
    // Starts as "" so this NonNull key column is never null on a freshly made entity, even before
    // setMac runs.
    @NonNull
    @ColumnInfo(name = "mac")
    private String mac = "";

    // Second half of the key; an int, so an entity that never gets setIndex saves under slot 0.
    @ColumnInfo(name = "eq_index")
    private int index;

    @ColumnInfo(name = "freq")
    private List<Integer> freq;

    @ColumnInfo(name = "gain")
    private List<Float> gain;

    @NonNull
    public String getMac() {
        return mac;
    }

    // The NonNull mark matters because mac is part of the primary key, so callers must always pass
    // a real string.
    public void setMac(@NonNull String mac) {
        this.mac = mac;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Integer> getFreq() {
        return freq;
    }

    public void setFreq(List<Integer> freq) {
        this.freq = freq;
    }

    public List<Float> getGain() {
        return gain;
    }

    // A row whose gain is null is reported by the EQ lookup runnable as if nothing were saved: it
    // calls onFail rather than onSuccess.
    public void setGain(List<Float> gain) {
        this.gain = gain;
    }
}
