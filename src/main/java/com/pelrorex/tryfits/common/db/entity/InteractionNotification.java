/*
 * greenDAO entity whose single stored value is its Long primary key id, which the no-argument
 * constructor leaves null.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class InteractionNotification {
    @Id
    private Long id;

    public InteractionNotification(Long id) {
        this.id = id;
    }

    public InteractionNotification() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
