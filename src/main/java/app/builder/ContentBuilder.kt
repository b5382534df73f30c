package app.builder

/**
 * Builds a text piece by piece: [setName] gives the text, [setLimit] adds a style for it (a colour
 * int), [build] appends the styled text. Each call returns the builder for chaining.
 */
interface ContentBuilder {
    fun setName(msg: String): ContentBuilder

    fun setLimit(limit: Int): ContentBuilder

    fun build(): ContentBuilder
}
