/*
 * Carries a program news entry: its id, a close flag, a live countdown text and a nested
 * ProgramVodNewsVo. It can pass between Android components as a Parcel, and CREATOR is the field
 * Android uses to rebuild it. A Parcel stores values without names, so the constructor and
 * writeToParcel must handle the same fields in the same order.
 */
package com.dravator.basic.dao.model.response.rtf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Server data "rft program news list response"; field names are the JSON keys.
 */
public class RftProgramNewsListResponse implements Parcelable {
    private String id;
    private int isClose;
    private String liveCountDown;
    private ProgramVodNewsVo programVodNewsVo;

    public String getId() {
        return id;
    }

    public int getIsClose() {
        return isClose;
    }

    public String getLiveCountDown() {
        return liveCountDown;
    }

    public ProgramVodNewsVo getProgramVodNewsVo() {
        return programVodNewsVo;
    }

    protected RftProgramNewsListResponse(Parcel in) {
        id = in.readString();
        isClose = in.readInt();
        liveCountDown = in.readString();
        // readValue needs a class loader to rebuild the nested object. A null written by
        // writeValue comes back as null, so an entry without programVodNewsVo survives the round
        // trip.
        programVodNewsVo = (ProgramVodNewsVo) in.readValue(getClass().getClassLoader());
    }

    /**
     * Writes id, isClose, liveCountDown and then programVodNewsVo. The Parcel constructor reads
     * them back in this exact order, so changing one side without the other puts values into the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(isClose);
        dest.writeString(liveCountDown);
        dest.writeValue(programVodNewsVo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RftProgramNewsListResponse> CREATOR = new Creator<RftProgramNewsListResponse>() {
        @Override
        public RftProgramNewsListResponse createFromParcel(Parcel in) {
            return new RftProgramNewsListResponse(in);
        }

        @Override
        public RftProgramNewsListResponse[] newArray(int size) {
            return new RftProgramNewsListResponse[size];
        }
    };
}
