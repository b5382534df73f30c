package com.dravator.basic.dao.model.others;

/**
 * Data holder "institution bean"; field names are the JSON keys where it comes from JSON.
 */
public class InstitutionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
