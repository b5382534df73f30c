package com.dravator.basic.dao.model.params.live;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "live id param" call; its fields are the JSON keys sent to the server.
 */
public class LiveIdParam extends BaseParam {
}
