/*
 * greenDAO entity for a stored file, keeping filename, filesize, localurl and sourceid strings
 * under an autoincrement Long id.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SourceData {
    /**
     * Ids of deleted rows are never reused.
     */
    @Id(autoincrement = true)
    private Long id;
    private String filename;
    /**
     * Text, so any size arithmetic needs the caller to parse it; a non-numeric value is stored as
     * it is.
     */
    private String filesize;
    private String localurl;
    /**
     * No unique index covers it, so several rows can share one sourceid, and a lookup by it can
     * return more than one row.
     */
    private String sourceid;

    public SourceData(Long id, String filename, String filesize, String localurl, String sourceid) {
        this.id = id;
        this.filename = filename;
        this.filesize = filesize;
        this.localurl = localurl;
        this.sourceid = sourceid;
    }

    public SourceData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilename() {
        return this.filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilesize() {
        return this.filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getLocalurl() {
        return this.localurl;
    }

    public void setLocalurl(String localurl) {
        this.localurl = localurl;
    }

    public String getSourceid() {
        return this.sourceid;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
