package app.reflect

interface ClassRef<T> : Classifier, Annotated {
    /**
     * cast() relies on this to decide whether a value passes as T.
     */
    fun isInstance(value: Any?): Boolean
    val qualifiedName: String
    val simpleName: String
}
