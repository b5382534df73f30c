package com.dravator.basic.dao.model.response.rtf;

import java.util.List;

/**
 * Server data "choice list result"; field names are the JSON keys.
 */
public class ChoiceListResult {
    private List<ProgramBean> list;

    public List<ProgramBean> getList() {
        return list;
    }
}
