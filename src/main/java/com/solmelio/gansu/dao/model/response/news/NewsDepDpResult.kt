/*
 * Parcels an API response made of an optional GzBaseBean head and an optional GzDepDpListBean
 * body, head first. Each present part is handed to that type's own writeToParcel or CREATOR.
 */
package com.solmelio.gansu.dao.model.response.news

import android.os.Parcel
import android.os.Parcelable

data class NewsDepDpResult(
    private val Head: GzBaseBean?,
    var Data: GzDepDpListBean?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsDepDpResult> = NewsDepDpResultCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 marker precedes each part to encode null
        val head = this.Head
        if (head == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            head.writeToParcel(dest, flags)
        }
        val data = this.Data
        if (data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            data.writeToParcel(dest, flags)
        }
    }

    class NewsDepDpResultCreator : Parcelable.Creator<NewsDepDpResult> {
        /**
         * The argument order fixes the read order: the head's marker and fields are read before
         * the body's. The two branches test the marker differently, but they agree for the 0 and 1
         * values that are written.
         */
        override fun createFromParcel(source: Parcel): NewsDepDpResult = NewsDepDpResult(
            if (source.readInt() == 0) null else GzBaseBean.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) GzDepDpListBean.CREATOR.createFromParcel(source) else null
        )

        override fun newArray(size: Int): Array<NewsDepDpResult?> = arrayOfNulls(size)
    }
}
