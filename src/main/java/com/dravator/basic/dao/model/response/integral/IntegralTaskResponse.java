package com.dravator.basic.dao.model.response.integral;

import java.util.List;

/**
 * Server data "integral task response"; field names are the JSON keys.
 */
public class IntegralTaskResponse {
    private List<IntegralTaskData> list;

    public List<IntegralTaskData> getList() {
        return list;
    }
}
