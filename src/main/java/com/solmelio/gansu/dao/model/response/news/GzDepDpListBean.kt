/*
 * Parcels a nullable list of nullable NewsBankWealthBean entries. writeToParcel emits a presence
 * flag, then the size, then for each entry a presence flag followed by the bean's own fields. The
 * creator reads the same sequence back and hands each present entry to NewsBankWealthBean.CREATOR.
 */
package com.solmelio.gansu.dao.model.response.news

import android.os.Parcel
import android.os.Parcelable

data class GzDepDpListBean(
    var RSPINFOS: List<NewsBankWealthBean?>?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GzDepDpListBean> = GzDepDpListBeanCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 marker precedes the list and each of its entries to encode null
        val list = this.RSPINFOS
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (bean in list) {
                if (bean == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    bean.writeToParcel(dest, flags)
                }
            }
        }
    }

    class GzDepDpListBeanCreator : Parcelable.Creator<GzDepDpListBean> {
        override fun createFromParcel(source: Parcel): GzDepDpListBean {
            var list: ArrayList<NewsBankWealthBean?>? = null
            // Any nonzero flag means a list was written. For a null list nothing follows the 0, so
            // reading stops there.
            if (source.readInt() != 0) {
                val size = source.readInt()
                // For example, the ints 1, 2, 0, 1 followed by one bean's data yield [null, bean].
                list = ArrayList(size)
                for (index in 0 until size) {
                    list.add(
                        if (source.readInt() == 0) null
                        else NewsBankWealthBean.CREATOR.createFromParcel(source)
                    )
                }
            }
            return GzDepDpListBean(list)
        }

        override fun newArray(size: Int): Array<GzDepDpListBean?> = arrayOfNulls(size)
    }
}
