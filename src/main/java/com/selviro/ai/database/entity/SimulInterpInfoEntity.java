/*
 * Room entity that maps one row of the simul_interp_info table: a title, source and target
 * language, start and end time, and the session's items in data.
 */
package com.selviro.ai.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved simultaneous interpretation session; data holds its items as JSON.
 */
@Entity(tableName = "simul_interp_info")
public class SimulInterpInfoEntity {
    /**
     * On insert, Room assigns a new id while this is 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "src_language")
    public String srcLanguage;

    @ColumnInfo(name = "tran_language")
    public String tranLanguage;

    @ColumnInfo(name = "start_time")
    public long startTime;

    @ColumnInfo(name = "end_time")
    public long endTime;

    /**
     * Stored as one text value, so the item list has to be rebuilt from it when the row is read.
     */
    @ColumnInfo(name = "data")
    public String data;

    /**
     * Prints every column except data.
     */
    @Override
    public String toString() {
        return "SimulInterpInfoEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", srcLanguage='" + srcLanguage + '\'' +
                ", tranLanguage='" + tranLanguage + '\'' +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
