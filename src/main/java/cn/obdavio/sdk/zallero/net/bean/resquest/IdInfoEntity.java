/*
 * Holds the text read from an identity card as ten nullable strings and makes it Parcelable.
 * writeToParcel and the Parcel constructor share a fixed field order, and toString renders most
 * fields as a readable multi-line block.
 */
package cn.obdavio.sdk.zallero.net.bean.resquest;

import android.os.Parcel;
import android.os.Parcelable;

public class IdInfoEntity implements Parcelable {

	public String fullName;
	public String idNum;
	public String idStartDate;
	public String idEndDate;
	public String address;
	public String birthDate;
	public String department;
	public String nation;
	public String sex;
	public String readImg;

	public String getAddress() {
		return address;
	}

	public String getBirthDate() {
		return birthDate;
	}

	public String getDepartment() {
		return department;
	}

	public String getFullName() {
		return fullName;
	}

	public String getIdEndDate() {
		return idEndDate;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getIdStartDate() {
		return idStartDate;
	}

	public String getNation() {
		return nation;
	}

	public String getReadImg() {
		return readImg;
	}

	public String getSex() {
		return sex;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setIdEndDate(String idEndDate) {
		this.idEndDate = idEndDate;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public void setIdStartDate(String idStartDate) {
		this.idStartDate = idStartDate;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setReadImg(String readImg) {
		this.readImg = readImg;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}


	/**
	 * Joins labelled fields with CRLF, starting with a line break; readImg is left out. Fields are
	 * concatenated directly, so a null one prints as "null", and the validity line joins start and
	 * end with a dash: start "A" and end "B" give "A-B".
	 */
	@Override
	public String toString() {
		return "\r\n" + "姓        名：" + fullName + "\r\n" + "性        别：" + sex + "\r\n"
				+ "名        族：" + nation + "\r\n" + "出生日期：" + birthDate + "\r\n" + "住        址："
				+ address + "\r\n" + "身份 证号：" + idNum + "\r\n" + "签发 机关：" + department + "\r\n"
				+ "有  效  期：" + idStartDate + "-" + idEndDate;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ten strings written from fullName through readImg; this sequence is the parcel layout and
	 * must match the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fullName);
		dest.writeString(this.idNum);
		dest.writeString(this.idStartDate);
		dest.writeString(this.idEndDate);
		dest.writeString(this.address);
		dest.writeString(this.birthDate);
		dest.writeString(this.department);
		dest.writeString(this.nation);
		dest.writeString(this.sex);
		dest.writeString(this.readImg);
	}

	public IdInfoEntity() {
	}

	/**
	 * Reads the ten strings in the same order writeToParcel wrote them; inserting a field in one
	 * place but not the other misaligns every later value.
	 */
	public IdInfoEntity(Parcel in) {
		this.fullName = in.readString();
		this.idNum = in.readString();
		this.idStartDate = in.readString();
		this.idEndDate = in.readString();
		this.address = in.readString();
		this.birthDate = in.readString();
		this.department = in.readString();
		this.nation = in.readString();
		this.sex = in.readString();
		this.readImg = in.readString();
	}

	public static final Creator<IdInfoEntity> CREATOR = new Creator<IdInfoEntity>() {
		@Override
		public IdInfoEntity createFromParcel(Parcel source) {
			return new IdInfoEntity(source);
		}

		@Override
		public IdInfoEntity[] newArray(int size) {
			return new IdInfoEntity[size];
		}
	};
}
