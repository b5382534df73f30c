package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Request body of the "first installation params" call; its fields are the JSON keys sent to the server.
 */
public class FirstInstallationParams extends BaseParam {
}
