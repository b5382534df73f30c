/*
 * Result of a decode operation: a return code, a message and the decoded ID information entity,
 * written to a Parcel as retCode, retMessage, then the entity.
 */
package cn.obdavio.sdk.zallero.entities;

import android.os.Parcel;
import android.os.Parcelable;

import cn.obdavio.sdk.zallero.net.bean.resquest.IdInfoEntity;

@SuppressWarnings("unused")
public class DecodeResultContent implements Parcelable {

    public int retCode;
    public String retMessage;
    public IdInfoEntity idInfoEntity;

    public IdInfoEntity getIdInfoEntity() {
        return idInfoEntity;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMessage() {
        return retMessage;
    }

    public void setIdInfoEntity(IdInfoEntity idInfoEntity) {
        this.idInfoEntity = idInfoEntity;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMessage(String retMessage) {
        this.retMessage = retMessage;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.retCode);
        dest.writeString(this.retMessage);
        // writeParcelable records the entity's class name before its data, so a null entity is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.idInfoEntity, flags);
    }

    public DecodeResultContent() {
    }

    /**
     * Reads in write order; the IdInfoEntity class loader lets readParcelable find the entity
     * class by the name written above.
     */
    public DecodeResultContent(Parcel in) {
        this.retCode = in.readInt();
        this.retMessage = in.readString();
        this.idInfoEntity = in.readParcelable(IdInfoEntity.class.getClassLoader());
    }

    /**
     * Static factory that the Parcel framework uses to rebuild decode results.
     */
    public static final Parcelable.Creator<DecodeResultContent> CREATOR = new Parcelable.Creator<DecodeResultContent>() {
        @Override
        public DecodeResultContent createFromParcel(Parcel source) {
            return new DecodeResultContent(source);
        }

        @Override
        public DecodeResultContent[] newArray(int size) {
            return new DecodeResultContent[size];
        }
    };
}
