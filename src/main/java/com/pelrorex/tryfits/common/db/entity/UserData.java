/*
 * greenDAO entity carrying just its Long primary key id, which stays null after the no-argument
 * constructor.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class UserData {
    @Id
    private Long id;

    public UserData(Long id) {
        this.id = id;
    }

    public UserData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
