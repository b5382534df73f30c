/*
 * Lists a directory's entries that match a glob, closing the stream once they are collected.
 */
package app.io

import java.nio.file.Files
import java.nio.file.Path

fun Path.listGlob(glob: String = "*"): List<Path> {
    return Files.newDirectoryStream(this, glob).use { it.toList() }
}
