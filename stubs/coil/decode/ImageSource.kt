package coil.decode

import java.io.File

/** Stand-in for Coil's ImageSource: the file an image is read from. */
class ImageSource(val file: File)
