/*
 * greenDAO entity with a Long primary key id as its only column; the no-argument constructor
 * leaves it null.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SystemNotification {
    @Id
    private Long id;

    public SystemNotification(Long id) {
        this.id = id;
    }

    public SystemNotification() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
