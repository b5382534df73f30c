package coil.decode

/** Stand-in for Coil's DataSource: where an image came from. */
enum class DataSource {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
