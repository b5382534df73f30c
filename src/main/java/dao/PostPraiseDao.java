package dao;

import java.util.List;

import app.db.entity.PostPraiseEntity;

/**
 * Rows of the community posts the user praised; each row is a kind (the entity's id, e.g. 3 for a
 * post) and the praised id (the entity's userId).
 */
public interface PostPraiseDao {

    void insert(PostPraiseEntity entity);

    void insertAll(List<PostPraiseEntity> list);

    void delete(PostPraiseEntity entity);

    /** The row of that kind and praised id, or null when it was not praised. */
    PostPraiseEntity query(int id, String userId);
}
