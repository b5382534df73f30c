package app.db;

import com.dravator.basic.dao.db.entities.ServiceData;

import java.util.List;

/**
 * Rows of the services on the home service grid, in the order they were written (getAll).
 * insertAll replaces rows with the same id.
 */
public interface ServiceDao {

    void insertAll(List<ServiceData> data);

    List<ServiceData> getAll();

    void deleteById(String id);

    void deleteAll();
}
