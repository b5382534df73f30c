/*
 * Holds privacy notice data on a BaseResp-derived response and makes it Parcelable so it can pass
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order: apiVersion, isOpen, title, content, protocols, version. The nested Protocols
 * follows the same rule for its own fields. timestamp and any fields inherited from BaseResp are
 * not written by this code, so they come back unset after a round trip.
 */
package cn.obdavio.sdk.zallero.net.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class SdkPrivacyInfoResp extends BaseResp implements Parcelable {

    public String apiVersion;
    public Boolean isOpen;
    public String title;
    public String content;
    public Protocols protocols;
    public Object timestamp;
    public int  version; //隐私版本号



    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * read.
     */
    public SdkPrivacyInfoResp(Parcel in) {
        apiVersion = in.readString();
        byte tmpIsOpen = in.readByte();
        // Decodes the tri-state byte: 0 gives null, 1 gives true, and any other value gives false,
        // so a written 2 reads back as false.
        isOpen = tmpIsOpen == 0 ? null : tmpIsOpen == 1;
        title = in.readString();
        content=in.readString();
        protocols = in.readParcelable(Protocols.class.getClassLoader());
        version = in.readInt();
    }

    /**
     * Used by the Parcelable machinery to rebuild instances; both methods delegate directly
     * without extra state.
     */
    public static final Creator<SdkPrivacyInfoResp> CREATOR = new Creator<SdkPrivacyInfoResp>() {
        @Override
        public SdkPrivacyInfoResp createFromParcel(Parcel in) {
            return new SdkPrivacyInfoResp(in);
        }

        @Override
        public SdkPrivacyInfoResp[] newArray(int size) {
            return new SdkPrivacyInfoResp[size];
        }
    };

    public String getApiVersion() {
        return apiVersion;
    }

    public String getContent() {
        return content;
    }

    public Boolean getIsOpen() {
        return isOpen;
    }

    public Protocols getProtocols() {
        return protocols;
    }

    public Object getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Boxes the int field, so it never returns null; an unset version reads as 0.
     */
    public Integer getVersion() {
        return version;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsOpen(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setProtocols(Protocols protocols) {
        this.protocols = protocols;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unboxes the argument into the int field, so passing null throws NullPointerException.
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiVersion);
        // Encodes isOpen as 0 for null, 1 for true and 2 for false so that a null value survives
        // the round trip.
        dest.writeByte((byte) (isOpen == null ? 0 : isOpen ? 1 : 2));
        dest.writeString(title);
        dest.writeString(content);
        dest.writeParcelable(protocols, flags);
        dest.writeInt(version);
    }

    public static class Protocols implements Parcelable {

        public Integer active;
        public String name;
        public String url;

        public Protocols(Parcel in) {
            name = in.readString();
            // Presence flag written by writeToParcel: 0 means active was null and no int follows,
            // and any other byte means an int value comes next.
            if (in.readByte() == 0) {
                active = null;
            } else {
                active = in.readInt();
            }
            url = in.readString();

        }

        public static final Creator<Protocols> CREATOR = new Creator<Protocols>() {
            @Override
            public Protocols createFromParcel(Parcel in) {
                return new Protocols(in);
            }

            @Override
            public Protocols[] newArray(int size) {
                return new Protocols[size];
            }
        };

        public Integer getActive() {
            return active;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public void setActive(Integer active) {
            this.active = active;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            if (active == null) {
                dest.writeByte((byte) (0));
            } else {
                dest.writeByte((byte) (1));
                dest.writeInt(active);
            }
            dest.writeString(url);
        }
    }
}
