package com.dravator.basic.dao.model.params.user;

/**
 * Parameters of the "exam params" request; the field names are the keys sent to the server.
 */
public class ExamParams {
}
