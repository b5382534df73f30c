package com.dravator.basic.dao.model.response.subscribe;

import com.dravator.basic.common.base.BaseResponse;

import java.util.List;

/**
 * Server data "service authority list response": the service permissions a media account can ask
 * for; field names are the JSON keys.
 */
public class ServiceAuthorityListResponse extends BaseResponse {
    private List<ServiceAuthority> list;

    public List<ServiceAuthority> getList() {
        return list;
    }

    /** One service permission: its id (what an application sends) and its name. */
    public static class ServiceAuthority {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
