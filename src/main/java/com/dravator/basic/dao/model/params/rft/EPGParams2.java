package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "epg params2" call; its fields are the JSON keys sent to the server.
 */
public class EPGParams2 extends BaseParam {
}
