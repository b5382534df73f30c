package app.io

/**
 * Base of the file helpers ([FileUtilsBase]); it adds nothing of its own.
 */
open class FileBase
