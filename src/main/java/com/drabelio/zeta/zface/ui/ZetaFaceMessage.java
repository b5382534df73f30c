package com.drabelio.zeta.zface.ui;

/** The face engine's tip for the current frame, found by the engine's face-state number. */
public enum ZetaFaceMessage {
    Zeta_TG_Message_No_Face(0),
    Zeta_TG_Message_Distance_Too_Far(1),
    Zeta_TG_Message_Distance_Too_Close(2),
    Zeta_TG_Message_Face_Not_In_Center(3),
    Zeta_TG_Message_Bad_Pitch(4),
    Zeta_TG_Message_Bad_Yaw(5),
    Zeta_TG_Message_Is_Moving(6),
    Zeta_TG_Message_Bad_Brightness(7),
    Zeta_TG_Message_Bad_Quality(8),
    Zeta_TG_Message_Bad_Eye_Openness(9),
    Zeta_TG_Message_Blink_Openness(10),
    Zeta_TG_Message_Stack_Time(11),
    Zeta_TG_Message_Head_Up(12),
    Zeta_TG_Message_Head_Right(13),
    Zeta_TG_Message_Head_Down(14),
    Zeta_TG_Message_Head_Left(15),
    Zeta_TG_Message_Mouth_Open(16);

    private final int messageCode;

    ZetaFaceMessage(int messageCode) {
        this.messageCode = messageCode;
    }

    public int getMessageCode() {
        return messageCode;
    }

    /** The message with this face state, or null for an unknown one. */
    public static ZetaFaceMessage getEnum(int messageCode) {
        for (ZetaFaceMessage message : values()) {
            if (message.messageCode == messageCode) {
                return message;
            }
        }
        return null;
    }
}
