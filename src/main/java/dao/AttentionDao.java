package dao;

import java.util.List;

import app.db.entity.AttentionEntity;

/**
 * Rows of what the user follows in the community parts; each row is a kind (the entity's id, e.g.
 * 5 for a user) and the followed id (the entity's name).
 */
public interface AttentionDao {

    void insert(AttentionEntity entity);

    void insertAll(List<AttentionEntity> list);
    void delete(AttentionEntity entity);

    /** The row of kind {@code id} for the followed {@code name}, or null when it is not followed. */
    AttentionEntity query(int id, String name);

    /** The same as {@link #query}. */
    AttentionEntity findAttention(int id, String name);
}
