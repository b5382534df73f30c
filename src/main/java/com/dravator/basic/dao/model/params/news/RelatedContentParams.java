package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "related content params" request; the field names are the keys sent to the server.
 */
public class RelatedContentParams extends BaseParam {
}
