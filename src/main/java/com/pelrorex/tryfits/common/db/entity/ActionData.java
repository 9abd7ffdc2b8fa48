/*
 * greenDAO entity with only a Long id; ActionDataDao maps it to the _id column of ACTION_DATA and
 * builds it with the one-argument constructor.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ActionData {
    @Id
    private Long id;

    public ActionData(Long id) {
        this.id = id;
    }

    public ActionData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
