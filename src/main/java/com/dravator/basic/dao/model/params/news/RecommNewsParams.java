package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "recomm news params" request; the field names are the keys sent to the server.
 */
public class RecommNewsParams extends BaseParam {
}
