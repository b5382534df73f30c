package com.dravator.basic.dao.db.entities;

import androidx.room.Entity;

import com.dravator.basic.dao.model.response.user.ServiceBean;

/**
 * A service the user keeps on the home service grid, one row per service id; the bean is kept as
 * JSON text (ServiceBeanConverter).
 */
@Entity(tableName = "service", primaryKeys = {"id"})
public class ServiceData {

    public String id;

    public ServiceBean serviceBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(ServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }
}
