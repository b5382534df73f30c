package com.dravator.basic.dao.model.params.rft;

/**
 * Request body of the "rtf program info params" call; its fields are the JSON keys sent to the server.
 */
public class RTFProgramInfoParams {
    private String programId;

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
