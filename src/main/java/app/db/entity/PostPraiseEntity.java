/*
 * Room entity that records a user id against a post id in post_praise_table; id alone is the
 * primary key, so one row exists per id.
 */
package app.db.entity;

import androidx.room.Entity;

@Entity(tableName = "post_praise_table", primaryKeys = {"id"})
public class PostPraiseEntity {

    public int id;

    public String userId;

    public PostPraiseEntity(int id, String userId) {
        this.id = id;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public int getId() {
        return id;
    }

}
