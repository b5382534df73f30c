package com.dravator.basic.dao.model.params.user;

/**
 * Request body of the "exam params" call; its fields are the JSON keys sent to the server.
 */
public class ExamParams {
}
