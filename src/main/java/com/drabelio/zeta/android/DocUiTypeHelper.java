package com.drabelio.zeta.android;

import com.drabelio.zeta.R2;

/**
 * What the document screen shows for a document type (ZetaDocConfig.uiType): the kind of scan
 * frame, and the hints when no document or the wrong one is in sight.
 */
public class DocUiTypeHelper {

    /** The frame named after the document type: "passport" gives "passport_frame". */
    public static String getFrameType(String uiType, int page) {
        return uiType + "_frame";
    }

    public static String getNoCardMessage(String docType, int supportPage) {
        return R2.string.zdoc_msg_no_card();
    }

    public static String getWrongCardMessage(String docType, int supportPage) {
        return R2.string.zdoc_wrong_document_msg();
    }
}
