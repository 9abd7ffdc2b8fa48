/*
 * greenDAO entity with one column, its Long primary key id; the no-argument constructor leaves id
 * null.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ProgressData {
    @Id
    private Long id;

    public ProgressData(Long id) {
        this.id = id;
    }

    public ProgressData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
