package com.dravator.basic.dao.model.params.allive;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "news live send gift params" call; its fields are the JSON keys sent to the server.
 */
public class NewsLiveSendGiftParams extends BaseParam {
}
