package com.dravator.basic.dao.model.response.news;

import com.dravator.basic.dao.model.response.user.MiniProgramBean;
import java.util.List;

/**
 * Server data "mini program bean result"; field names are the JSON keys.
 */
public class MiniProgramBeanResult {
    private List<MiniProgramBean> list;

    public List<MiniProgramBean> getList() {
        return list;
    }
}
