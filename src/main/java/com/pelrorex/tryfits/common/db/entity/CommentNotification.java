/*
 * greenDAO entity whose only value is a Long id; CommentNotificationDao stores it as _id of
 * COMMENT_NOTIFICATION and rebuilds it through the one-argument constructor.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CommentNotification {
    @Id
    private Long id;

    public CommentNotification(Long id) {
        this.id = id;
    }

    public CommentNotification() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
