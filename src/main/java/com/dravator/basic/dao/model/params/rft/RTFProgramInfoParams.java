package com.dravator.basic.dao.model.params.rft;

/**
 * Parameters of the "rtf program info params" request; the field names are the keys sent to the server.
 */
public class RTFProgramInfoParams {
    private String programId;

    public void setProgramId(String programId) {
        this.programId = programId;
    }
}
