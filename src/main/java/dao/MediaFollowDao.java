package dao;

import com.dravator.basic.dao.model.response.user.MediaFollowData;

import java.util.List;

/**
 * Rows of the media accounts the signed-in user follows, one per media id.
 */
public interface MediaFollowDao {

    void insert(MediaFollowData data);

    void insertAll(List<MediaFollowData> list);

    void deleteByMediaId(String mediaId);

    void deleteAll();

    /** The row of the media account {@code mediaId}, or null when it is not followed. */
    MediaFollowData queryByMediaId(String mediaId);
}
