package com.dravator.basic.dao.model.params.main;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "first installation params" request; the field names are the keys sent to the server.
 */
public class FirstInstallationParams extends BaseParam {
}
