/*
 * Holds one ranking module bound to a user from the server: its alias, the ids of the module and
 * its config, its name, state, template string and last-change time, and a nested cottage object
 * that carries only a title. All fields are read-only.
 */
package com.dravator.basic.dao.model.response.user;

/**
 * Server data "bind rank modular data"; field names are the JSON keys.
 */
public class BindRankModularData {
    private String alias;
    private BindRankModularData.CottageBean cottage;
    /**
     * Held as an int, so it can carry values only up to 2147483647.
     */
    private int lastModifyTimestamp;
    private String rankModilarConfigId;
    private String rankModilarId;
    private String rankModilarName;
    private int state;
    private String template;

    public String getAlias() {
        return alias;
    }

    public BindRankModularData.CottageBean getCottage() {
        return cottage;
    }

    public int getLastModifyTimestamp() {
        return lastModifyTimestamp;
    }

    public String getRankModilarConfigId() {
        return rankModilarConfigId;
    }

    public String getRankModilarId() {
        return rankModilarId;
    }

    public String getRankModilarName() {
        return rankModilarName;
    }

    public int getState() {
        return state;
    }

    public String getTemplate() {
        return template;
    }

    public static class CottageBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
