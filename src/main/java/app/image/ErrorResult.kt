/*
 * Defines an image-load result that carries an image source, an optional key and its DataSource,
 * with value equality and hashing over all three fields.
 */
package app.image

import coil.decode.DataSource
import coil.decode.ImageSource

/** A result holding a source, an optional key and its [DataSource]. */
class ErrorResult(
    val cause: ImageSource,

    val key: String?,

    val dataSource: DataSource

) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is ErrorResult -> cause == other.cause &&
                    key == other.key &&
                    dataSource == other.dataSource
            else -> false
        }
    }


    /**
     * The fields are folded with multiplier 31, and a null key contributes 0.
     */
    override fun hashCode() =
        31 * (31 * cause.hashCode() + (key?.hashCode() ?: 0)) + dataSource.hashCode()
}
