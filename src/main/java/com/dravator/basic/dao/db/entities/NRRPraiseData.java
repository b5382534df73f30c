package com.dravator.basic.dao.db.entities;

import androidx.room.Entity;
import androidx.room.Ignore;

import app.state.UserManager;

/**
 * A warm-news item the current user has praised: one row per news id and user id. A new row
 * belongs to the user logged in when it is made.
 */
@Entity(tableName = "nrr_praise", primaryKeys = {"id", "userId"})
public class NRRPraiseData {

    public String id;

    public String userId;

    @Ignore
    public NRRPraiseData(String id) {
        this(id, UserManager.getInstance().getUserId());
    }

    public NRRPraiseData(String id, String userId) {
        this.id = id;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
