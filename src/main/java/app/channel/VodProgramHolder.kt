package app.channel

import android.os.Parcel
import android.os.Parcelable
import com.dravator.basic.dao.model.response.rtf.VodProgramBean

/**
 * VOD Program Holder - Temporary storage for a pending VOD program list
 * Taking the list returns parcel copies of its items and clears it
 */
object VodProgramHolder {
    /**
     * A single shared slot: setting again before take discards the earlier list.
     */
    private var pendingPrograms: List<out VodProgramBean>? = null

    fun setPendingPrograms(programs: List<out VodProgramBean>?) {
        pendingPrograms = programs
    }

    fun takePendingPrograms(): List<VodProgramBean> {
        val result = mutableListOf<VodProgramBean>()
        pendingPrograms?.forEach { item ->
            cloneParcelable<VodProgramBean>(item)?.let { result.add(it) }
        }
        // Cleared once copied, so a repeat take gives an empty list, never the same items.
        pendingPrograms = null
        return result
    }

    fun <T : Parcelable> cloneParcelable(objectToClone: T): T? {
        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(objectToClone, 0)
            // Rewound to 0, because otherwise the read would start after the bytes just written.
            parcel.setDataPosition(0)
            return parcel.readParcelable<T>(objectToClone.javaClass.classLoader)
        } finally {
            parcel.recycle()
        }
    }
}
