/*
 * Room entity that maps one row of the record_info table; each public field is bound to the column
 * named in its annotation.
 */
package com.selviro.ai.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved recording: its transcript parts (list_data, JSON), full text and summary.
 */
@Entity(tableName = "record_info")
public class RecordInfoEntity {
    /**
     * With autoGenerate, Room treats an id of 0 as unset on insert and assigns the next row id, so
     * new rows can leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    /**
     * The column names here define the table schema; Room accepts a changed name only together
     * with a new database version and a migration.
     */
    @ColumnInfo(name = "title")
    public String title;

    @ColumnInfo(name = "record_type")
    public int recordType;

    @ColumnInfo(name = "start_time")
    public long startTime;

    @ColumnInfo(name = "end_time")
    public long endTime;

    /**
     * Save time in epoch milliseconds.
     */
    @ColumnInfo(name = "add_time")
    public long addTime;

    @ColumnInfo(name = "duration")
    public long duration;

    @ColumnInfo(name = "tag")
    public String tag;

    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "list_data")
    public String listData;

    @ColumnInfo(name = "text_data")
    public String textData;

    @ColumnInfo(name = "summary_data")
    public String summaryData;

    @ColumnInfo(name = "mind_map_data")
    public String mindMapData;

    /**
     * Prints only id, title, type, save time, duration and path; start and end time, tag, and the
     * list, text, summary and mind map data are left out.
     */
    @Override
    public String toString() {
        return "RecordInfoEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", recordType=" + recordType +
                ", addTime=" + addTime +
                ", duration=" + duration +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
