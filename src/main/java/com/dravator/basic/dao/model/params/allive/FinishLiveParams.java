package com.dravator.basic.dao.model.params.allive;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "finish live params" request; the field names are the keys sent to the server.
 */
public class FinishLiveParams extends BaseParam {
}
