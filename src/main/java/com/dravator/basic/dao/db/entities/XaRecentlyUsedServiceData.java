package com.dravator.basic.dao.db.entities;

import androidx.room.Entity;

import com.dravator.basic.dao.model.response.user.MiniProgramBean;

/**
 * A mini program the user has opened, one row per id; the bean is kept as JSON text
 * (MiniProgramBeanConverter).
 */
@Entity(tableName = "xa_recently_used_service", primaryKeys = {"id"})
public class XaRecentlyUsedServiceData {

    public String id;

    public MiniProgramBean miniProgramBean;

    public XaRecentlyUsedServiceData(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public MiniProgramBean getMiniProgramBean() {
        return miniProgramBean;
    }

    public void setMiniProgramBean(MiniProgramBean miniProgramBean) {
        this.miniProgramBean = miniProgramBean;
    }
}
