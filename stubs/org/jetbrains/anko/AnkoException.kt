package org.jetbrains.anko

/** Stand-in for Anko's AnkoException: the error Anko helpers throw. */
open class AnkoException(message: String = "") : RuntimeException(message)
