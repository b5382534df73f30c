/*
 * Carries a response header of two nullable strings across a Parcel. It writes and reads them in
 * the same order, so the creator rebuilds an equal object.
 */
package com.solmelio.gansu.dao.model.response.news

import android.os.Parcel
import android.os.Parcelable

/**
 * 接口返回结果的头部（Head）信息
 */
data class GzBaseBean(
    private val RspCd: String?,
    private val RspInf: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GzBaseBean> = GzBaseBeanCreator()
    }


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(RspCd)
        dest.writeString(RspInf)
    }

    class GzBaseBeanCreator : Parcelable.Creator<GzBaseBean> {
        /**
         * The reads must follow writeToParcel's order: RspCd first, then RspInf.
         */
        override fun createFromParcel(source: Parcel): GzBaseBean = GzBaseBean(
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int): Array<GzBaseBean?> = arrayOfNulls(size)
    }

}
