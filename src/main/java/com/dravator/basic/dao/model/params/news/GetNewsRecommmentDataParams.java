package com.dravator.basic.dao.model.params.news;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "get news recommment data params" call; its fields are the JSON keys sent to the server.
 */
public class GetNewsRecommmentDataParams extends BaseParam {
}
