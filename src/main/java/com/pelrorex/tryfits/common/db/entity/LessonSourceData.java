/*
 * greenDAO entity storing one lessonurl per row under an autoincrement Long id.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class LessonSourceData {
    /**
     * autoincrement adds SQLite AUTOINCREMENT, so ids of deleted rows are never handed out again;
     * a null id gets the next one on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private String lessonurl;

    public LessonSourceData(Long id, String lessonurl) {
        this.id = id;
        this.lessonurl = lessonurl;
    }

    public LessonSourceData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonurl() {
        return this.lessonurl;
    }

    public void setLessonurl(String lessonurl) {
        this.lessonurl = lessonurl;
    }
}
