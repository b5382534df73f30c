/*
 * Parcels a titled group of NewsBankWealthBean entries together with a type, a URL and a
 * visibility flag. writeToParcel emits the title, the list size, each bean's fields, the type, the
 * URL and the flag as 1 or 0. The creator reads them back in exactly that order, so a field added
 * on one side must be added on the other at the same position.
 */
package com.solmelio.gansu.dao.model.response.news

import android.os.Parcel
import android.os.Parcelable

/**
 * 银行理财信息的分组
 *
 * 每组包含标题、理财列表、类别与链接
 */
data class NewsBankWealthManagerBean(
    val title: String,
    var wealthList: List<NewsBankWealthBean>,
    val type: Int,
    val url: String,
    var isVisible: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsBankWealthManagerBean> = NewsBankWealthManagerBeanCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The entries are non-null, so no per-entry presence marker is written; the count alone
        // tells the reader how many beans follow.
        dest.writeInt(wealthList.size)
        wealthList.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeInt(type)
        dest.writeString(url)
        dest.writeInt(if (isVisible) 1 else 0)
    }

    class NewsBankWealthManagerBeanCreator : Parcelable.Creator<NewsBankWealthManagerBean> {
        override fun createFromParcel(source: Parcel): NewsBankWealthManagerBean {
            val title = source.readString()
            val newsBankWealthBeanListSize = source.readInt()

            val newsBankWealthBeanList = ArrayList<NewsBankWealthBean>(newsBankWealthBeanListSize)
            for (index in 0 until newsBankWealthBeanListSize) {
                newsBankWealthBeanList.add(
                    NewsBankWealthBean.CREATOR.createFromParcel(source)
                )
            }

            val type = source.readInt()
            val url = source.readString()
            val isVisible = source.readInt() != 0
            return NewsBankWealthManagerBean(
                title = title!!,
                wealthList = newsBankWealthBeanList,
                type = type,
                url = url!!,
                isVisible = isVisible
            )
        }

        override fun newArray(size: Int): Array<NewsBankWealthManagerBean?> = arrayOfNulls(size)
    }
}
