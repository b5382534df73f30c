package app.db;

import com.dravator.basic.dao.db.entities.NRRPraiseData;

/**
 * Rows of the warm-news items praised on this device, per user.
 */
public interface NRRPraiseDao {

    void insert(NRRPraiseData data);

    /** The row of this news id and user id, or null. */
    NRRPraiseData queryPraise(String id, String userId);
}
