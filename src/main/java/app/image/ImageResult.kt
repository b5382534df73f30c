package app.image

/** The result of an image load. */
sealed class ImageResult
