/*
 * Holds one bank wealth or deposit product and moves it between screens as a Parcelable.
 * writeToParcel writes all twelve constructor values in declaration order, and the nested creator
 * reads them back in that same order. The three non-null fields, footnote, limit and limitDep,
 * become "" when the parcel holds null. The private values are reached through explicit getters,
 * and getTag chooses between two of them by style.
 */
package com.solmelio.gansu.dao.model.response.news

import android.os.Parcel
import android.os.Parcelable

/**
 * 银行理财信息：一款理财或存款产品
 *
 * 字段名即 JSON 的键；带 Dep 的是存款样式（style 不为 1）下显示的值。
 */
data class NewsBankWealthBean(
    val name: String?,
    val rate: String?,
    val duration: String?,
    val footnote: String,
    private val rateDep: String?,
    private val tag: String?,
    private val tagDep: String?,
    private val remind: String?,
    private val limit: String,
    private val limitDep: String,
    private val limitTail: String?,
    private val limitTailDep: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewsBankWealthBean> = NewsBankWealthBeanCreator()
    }

    fun getRateDep(): String? = rateDep

    /** The tag of style 1 (wealth), else the deposit tag. */
    fun getTag(style: Int): String? = if (style == 1) tag else tagDep

    fun getRemind(): String? = remind

    fun getLimit(): String = limit

    fun getLimitDep(): String = limitDep

    fun getLimitTail(): String? = limitTail

    fun getLimitTailDep(): String? = limitTailDep

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(rate)
        dest.writeString(duration)
        dest.writeString(footnote)
        dest.writeString(rateDep)
        dest.writeString(tag)
        dest.writeString(tagDep)
        dest.writeString(remind)
        dest.writeString(limit)
        dest.writeString(limitDep)
        dest.writeString(limitTail)
        dest.writeString(limitTailDep)
    }

    /**
     * Positional: any change to the field order must be made both here and in writeToParcel, or
     * every later value shifts.
     */
    class NewsBankWealthBeanCreator : Parcelable.Creator<NewsBankWealthBean> {
        // Reads follow the write order above.
        override fun createFromParcel(source: Parcel): NewsBankWealthBean = NewsBankWealthBean(
            name = source.readString(),
            rate = source.readString(),
            duration = source.readString(),
            footnote = source.readString() ?: "",
            rateDep = source.readString(),
            tag = source.readString(),
            tagDep = source.readString(),
            remind = source.readString(),
            limit = source.readString() ?: "",
            limitDep = source.readString() ?: "",
            limitTail = source.readString(),
            limitTailDep = source.readString()
        )

        /**
         * Gives typed arrays of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<NewsBankWealthBean?> = arrayOfNulls(size)
    }
}
