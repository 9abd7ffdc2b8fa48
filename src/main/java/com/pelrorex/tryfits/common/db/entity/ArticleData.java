/*
 * greenDAO entity holding only a Long id, which ArticleDataDao stores in _id of ARTICLE_DATA and
 * reads back through the one-argument constructor.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ArticleData {
    @Id
    private Long id;

    public ArticleData(Long id) {
        this.id = id;
    }

    public ArticleData() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
