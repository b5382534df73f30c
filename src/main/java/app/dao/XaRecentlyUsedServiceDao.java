package app.dao;

import com.dravator.basic.dao.db.entities.XaRecentlyUsedServiceData;

/**
 * Rows of the mini programs the user has opened; insert replaces a row with the same id.
 */
public interface XaRecentlyUsedServiceDao {

    void insert(XaRecentlyUsedServiceData data);
}
