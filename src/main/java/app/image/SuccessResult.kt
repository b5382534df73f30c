package app.image

import android.graphics.drawable.Drawable
import coil.decode.DataSource

/** A result holding a loaded image. */
class SuccessResult constructor(
    /**
     * The output image.
     *
     * @see [isSampled]
     */
    val drawable: Drawable,

    /**
     * Whether the image is sampled in memory.
     */
    val isSampled: Boolean,

    /**
     * The [DataSource] the image came from.
     *
     * @see DataSource
     */
    val dataSource: DataSource
) : ImageResult() {

    /**
     * Value equality over all three fields, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is SuccessResult -> drawable == other.drawable &&
                    isSampled == other.isSampled &&
                    dataSource == other.dataSource
            else -> false
        }
    }


    /**
     * Folds the fields in declaration order with multiplier 31, the same scheme a data class uses.
     */
    override fun hashCode() =
        31 * (31 * drawable.hashCode() + isSampled.hashCode()) + dataSource.hashCode()
}
