package app.io

/**
 * 文件操作工具类
 */
open class FileUtilsBase : FileBase()
