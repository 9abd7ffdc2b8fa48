/*
 * greenDAO entity for a music item that keeps name, md5 and url strings under a String id.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MusicSource {
    /**
     * Unlike a Long key, this id is not assigned on insert; the caller sets it, and the primary
     * key keeps one row per id.
     */
    @Id
    private String id;
    private String name;
    /**
     * Stored as given; nothing here computes or checks it.
     */
    private String md5;
    private String url;

    public MusicSource(String id, String name, String md5, String url) {
        this.id = id;
        this.name = name;
        this.md5 = md5;
        this.url = url;
    }

    public MusicSource() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return this.md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
