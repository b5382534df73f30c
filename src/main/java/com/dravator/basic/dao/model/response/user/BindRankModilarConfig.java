package com.dravator.basic.dao.model.response.user;

import java.util.List;

/**
 * Server data "bind rank modilar config"; field names are the JSON keys.
 */
public class BindRankModilarConfig {
    private String coverLayerImage;
    private int enabled;
    private List<String> template;

    public String getCoverLayerImage() {
        return coverLayerImage;
    }

    public int getEnabled() {
        return enabled;
    }

    public List<String> getTemplate() {
        return template;
    }
}
