package com.dravator.basic.dao.model.params.rft;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "epg params2" request; the field names are the keys sent to the server.
 */
public class EPGParams2 extends BaseParam {
}
