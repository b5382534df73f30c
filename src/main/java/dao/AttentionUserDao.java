package dao;

import java.util.List;

import app.db.entity.AttentionEntity;

/**
 * Rows of the community users the user follows; each row is a kind (the entity's id, 1 for a user)
 * and the followed user's id (the entity's name). Same table as {@link AttentionDao}.
 */
public interface AttentionUserDao {

    void insert(AttentionEntity entity);

    void insertAll(List<AttentionEntity> list);

    void delete(AttentionEntity entity);

    /** The row of that kind and user id, or null when the user is not followed. */
    AttentionEntity query(int id, String name);

    /** The same as {@link #query}. */
    AttentionEntity find(int id, String name);
}
