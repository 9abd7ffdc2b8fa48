/*
 * greenDAO entity for one training record: start and finish times, an int data value, planId,
 * planUpId and lessonId, a version and a content string. No index ties the ids together, so a plan
 * or lesson can have any number of rows.
 */
package com.pelrorex.tryfits.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class PlanTrains {
    /**
     * autoincrement gives each saved record a new id and never reuses one after deletion.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Times are kept as text; this class neither parses nor checks their format.
     */
    private String startTime;
    private String finishTime;
    /**
     * Primitive int: never null, 0 on a new object, and stored by greenDAO in a NOT NULL column.
     */
    private int data;
    private String planId;
    private String planUpId;
    /**
     * Integer, so a record without a version stays null rather than 0.
     */
    private Integer version;
    private String lessonId;
    /**
     * Stored as one string; this class does not parse it.
     */
    private String content;

    public PlanTrains(Long id, String startTime, String finishTime, int data, String planId, String planUpId, Integer version, String lessonId, String content) {
        this.id = id;
        this.startTime = startTime;
        this.finishTime = finishTime;
        this.data = data;
        this.planId = planId;
        this.planUpId = planUpId;
        this.version = version;
        this.lessonId = lessonId;
        this.content = content;
    }

    public PlanTrains() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFinishTime() {
        return this.finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public int getData() {
        return this.data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getPlanId() {
        return this.planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanUpId() {
        return this.planUpId;
    }

    public void setPlanUpId(String planUpId) {
        this.planUpId = planUpId;
    }

    public Integer getVersion() {
        return this.version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getLessonId() {
        return this.lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
