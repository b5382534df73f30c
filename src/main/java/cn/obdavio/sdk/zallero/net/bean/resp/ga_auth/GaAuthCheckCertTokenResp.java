/*
 * Carries the result of a certificate-token check and lets it cross Android component boundaries
 * as a Parcelable. The outer object holds a numeric mode, a list of required items, the cert token
 * and an optional nested ConcealInfo. writeToParcel and the Parcel constructor must walk the
 * fields in the same order, and ConcealInfo has its own matching pair, which the outer pair calls
 * into through writeParcelable and readParcelable.
 */
package cn.obdavio.sdk.zallero.net.bean.resp.ga_auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GaAuthCheckCertTokenResp extends BaseGaAuthData implements Parcelable {
    /**
     * Primitive int, so it reads as 0 when never set and always survives parceling as a plain int.
     */
    public int mode;
    public List<String> needInfo;
    public String certToken;
    public ConcealInfo concealInfo;

    /**
     * Three nullable strings that travel inside the outer object's parcel, written and read in the
     * order gawzbz, idNum, fullName.
     */
    public static class ConcealInfo implements Parcelable {
        public String gawzbz;
        public String idNum;
        public String fullName;

        public String getFullName() {
            return fullName;
        }

        public String getGawzbz() {
            return gawzbz;
        }

        public String getIdNum() {
            return idNum;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setGawzbz(String gawzbz) {
            this.gawzbz = gawzbz;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public ConcealInfo() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the wire format: reordering these writes without changing the Parcel
         * constructor shifts every value into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.gawzbz);
            dest.writeString(this.idNum);
            dest.writeString(this.fullName);
        }

        /**
         * Reads the three strings back in exactly the order writeToParcel wrote them; a null
         * written string reads back as null.
         */
        public ConcealInfo(Parcel in) {
            this.gawzbz = in.readString();
            this.idNum = in.readString();
            this.fullName = in.readString();
        }

        /**
         * Required by the Parcelable contract; readParcelable in the outer class finds this field
         * by reflection to rebuild ConcealInfo.
         */
        public static final Creator<ConcealInfo> CREATOR = new Creator<ConcealInfo>() {
            @Override
            public ConcealInfo createFromParcel(Parcel source) {
                return new ConcealInfo(source);
            }

            @Override
            public ConcealInfo[] newArray(int size) {
                return new ConcealInfo[size];
            }
        };
    }

    public String getCertToken() {
        return certToken;
    }

    public ConcealInfo getConcealInfo() {
        return concealInfo;
    }

    public int getMode() {
        return mode;
    }


    public List<String> getNeedInfo() {
        return needInfo;
    }


    public void setCertToken(String certToken) {
        this.certToken = certToken;
    }

    public void setConcealInfo(ConcealInfo concealInfo) {
        this.concealInfo = concealInfo;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


    public void setNeedInfo(List<String> needInfo) {
        this.needInfo = needInfo;
    }


    public GaAuthCheckCertTokenResp() {
    }


    /**
     * Returns 0 because neither object holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order is needInfo, certToken, mode, concealInfo, and the Parcel constructor below must
     * keep that same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.needInfo);
        dest.writeString(this.certToken);
        dest.writeInt(this.mode);
        // writeParcelable writes the class name before the object's own fields, and a null
        // concealInfo is written as a marker that reads back as null.
        dest.writeParcelable(this.concealInfo, 0);
    }

    public GaAuthCheckCertTokenResp(Parcel in) {
        // createStringArrayList returns null when writeStringList was given a null list, so
        // needInfo keeps its null-ness across the round trip.
        this.needInfo = in.createStringArrayList();
        this.certToken = in.readString();
        this.mode = in.readInt();
        // The class loader is used to resolve the ConcealInfo class name stored in the parcel and
        // to find its CREATOR.
        this.concealInfo = in.readParcelable(GaAuthCheckCertTokenResp.class.getClassLoader());
    }

    public static final Creator<GaAuthCheckCertTokenResp> CREATOR = new Creator<GaAuthCheckCertTokenResp>() {
        @Override
        public GaAuthCheckCertTokenResp createFromParcel(Parcel source) {
            return new GaAuthCheckCertTokenResp(source);
        }

        @Override
        public GaAuthCheckCertTokenResp[] newArray(int size) {
            return new GaAuthCheckCertTokenResp[size];
        }
    };
}
