package app.db;

import com.dravator.basic.dao.db.entities.RecentlyUsedServiceData;

import java.util.List;

/**
 * Rows of the services the user has opened. insert replaces a row with the same id, which moves
 * it to the end of getAll (oldest first).
 */
public interface RecentlyUsedServiceDao {

    void insert(RecentlyUsedServiceData data);

    List<RecentlyUsedServiceData> getAll();

    void deleteById(String id);
}
