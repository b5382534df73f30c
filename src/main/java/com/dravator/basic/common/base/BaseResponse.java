package com.dravator.basic.common.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope shared by the server's JSON answers; subclasses add the answer's own fields.
 * _success comes from the answer's "success" (or is set by the code that read the answer),
 * _response is the message to show and _responseCode the status that came with a failure.
 * Answers travel back from ALogicService in a Bundle, hence Parcelable: an answer is written as its
 * class name and its JSON, and read back into that class.
 */
public class BaseResponse implements Parcelable {

    private static final Gson GSON = new Gson();

    @SerializedName("success")
    public boolean _success;

    @SerializedName("message")
    public String _response;

    public transient int _responseCode;

    public boolean isSuccess() {
        return _success;
    }

    public void statusOK() {
        _success = true;
    }

    public void statusError() {
        _success = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(GSON.toJson(this));
        dest.writeInt(_responseCode);
    }

    /** Found by Parcel for every subclass, which inherits it. */
    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            try {
                Class<? extends BaseResponse> type = Class.forName(in.readString()).asSubclass(BaseResponse.class);
                BaseResponse response = GSON.fromJson(in.readString(), type);
                response._responseCode = in.readInt();
                return response;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
