package com.dravator.basic.dao.db.entities;

import androidx.room.Entity;

import com.dravator.basic.dao.model.response.user.ServiceBean;

/**
 * A service the user has opened, one row per service id; the bean is kept as JSON text
 * (ServiceBeanConverter).
 */
@Entity(tableName = "recently_used_service", primaryKeys = {"id"})
public class RecentlyUsedServiceData {

    public String id;

    public ServiceBean serviceBean;

    public RecentlyUsedServiceData(String id, ServiceBean serviceBean) {
        this.id = id;
        this.serviceBean = serviceBean;
    }

    public String getId() {
        return id;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }
}
