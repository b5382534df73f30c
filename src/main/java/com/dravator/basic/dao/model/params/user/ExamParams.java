package com.dravator.basic.dao.model.params.user;

import com.dravator.basic.dao.model.params.BaseParam;

/**
 * Parameters of the "exam params" request; the field names are the keys sent to the server.
 */
public class ExamParams extends BaseParam {
}
