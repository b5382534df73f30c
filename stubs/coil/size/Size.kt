package coil.size

/** Stand-in for Coil's Size: a width and height in pixels. */
data class Size(val width: Int, val height: Int)
