package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "live id param" request; the field names are the keys sent to the server.
 */
public class LiveIdParam extends BaseParam {
}
