package com.dravator.basic.dao.model.params.community;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "community channel params" request; the field names are the keys sent to the server.
 */
public class CommunityChannelParams extends BaseParam {
}
