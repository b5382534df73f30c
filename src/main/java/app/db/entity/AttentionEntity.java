/*
 * Room entity storing one name per id in attention_table; id alone is the primary key, and the
 * getters return the fields unchanged.
 */
package app.db.entity;

import androidx.room.Entity;

@Entity(tableName = "attention_table", primaryKeys = {"id"})
public class AttentionEntity {

    public String name;

    public int id;

    public AttentionEntity(int id,String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
