/*
 * greenDAO entity holding only a Long primary key id; the no-argument constructor leaves that id
 * null.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserRunData {
    @Id
    private Long id;

    public UserRunData(Long id) {
        this.id = id;
    }

    public UserRunData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
