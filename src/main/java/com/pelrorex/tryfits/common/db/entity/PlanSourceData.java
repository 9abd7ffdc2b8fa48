/*
 * greenDAO entity holding, for one lesson and plan pair, a plan url and hash, a lesson url and
 * hash, and a lessonkey. The autoincrement id is the row key, while the unique index makes the
 * pair itself unique.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Id;

/**
 * Unique on the pair: a plain insert of a second row with the same lessonid and planid fails,
 * while INSERT OR REPLACE deletes the old row and inserts the new one. SQLite treats NULLs as
 * distinct in a unique index, so rows with a null lessonid never clash.
 */
@Entity(indexes = {@Index(value = "lessonid, planid", unique = true)})
public class PlanSourceData {
    // With AUTOINCREMENT, a replacing row whose id is null gets a new id, never the deleted row's.
    @Id(autoincrement = true)
    private Long id;
    private String lessonid;
    private String planid;
    private String planhash;
    private String planurl;
    private String lessonurl;
    private String lessonhash;
    private String lessonkey;

    public PlanSourceData(Long id, String lessonid, String planid, String planhash, String planurl, String lessonurl, String lessonhash, String lessonkey) {
        this.id = id;
        this.lessonid = lessonid;
        this.planid = planid;
        this.planhash = planhash;
        this.planurl = planurl;
        this.lessonurl = lessonurl;
        this.lessonhash = lessonhash;
        this.lessonkey = lessonkey;
    }

    public PlanSourceData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLessonid() {
        return this.lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getPlanid() {
        return this.planid;
    }

    public void setPlanid(String planid) {
        this.planid = planid;
    }

    public String getPlanhash() {
        return this.planhash;
    }

    public void setPlanhash(String planhash) {
        this.planhash = planhash;
    }

    public String getPlanurl() {
        return this.planurl;
    }

    public void setPlanurl(String planurl) {
        this.planurl = planurl;
    }

    public String getLessonurl() {
        return this.lessonurl;
    }

    public void setLessonurl(String lessonurl) {
        this.lessonurl = lessonurl;
    }

    public String getLessonhash() {
        return this.lessonhash;
    }

    public void setLessonhash(String lessonhash) {
        this.lessonhash = lessonhash;
    }

    public String getLessonkey() {
        return this.lessonkey;
    }

    public void setLessonkey(String lessonkey) {
        this.lessonkey = lessonkey;
    }
}
