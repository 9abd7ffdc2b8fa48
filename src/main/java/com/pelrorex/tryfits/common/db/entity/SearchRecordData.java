/*
 * greenDAO entity whose only stored value is its Long primary key id, left null by the no-argument
 * constructor.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SearchRecordData {
    @Id
    private Long id;

    public SearchRecordData(Long id) {
        this.id = id;
    }

    public SearchRecordData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
