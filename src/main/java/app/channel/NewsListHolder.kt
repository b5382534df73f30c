package app.channel

import android.os.Parcel
import android.os.Parcelable
import com.dravator.basic.dao.model.response.news.NewsItemBean

/**
 * News List Holder - Temporary storage for a pending news list
 * Taking the list returns parcel copies of its items and clears it
 */
object NewsListHolder {
    /**
     * A single shared slot: a second set before take replaces the earlier list.
     */
    private var pendingNews: List<out NewsItemBean>? = null

    fun setPendingNews(news: List<out NewsItemBean>?) {
        pendingNews = news
    }

    fun takePendingNews(): List<NewsItemBean> {
        val result = mutableListOf<NewsItemBean>()
        pendingNews?.forEach { item ->
            cloneParcelable<NewsItemBean>(item)?.let { result.add(it) }
        }
        // Cleared after copying, so a second take returns an empty list.
        pendingNews = null
        return result
    }

    fun <T : Parcelable> cloneParcelable(objectToClone: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(objectToClone, 0)
            parcel.setDataPosition(0)
            // Read with the item's own class loader. Items that read back as null are dropped from
            // the result.
            return parcel.readParcelable<T>(objectToClone.javaClass.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}
