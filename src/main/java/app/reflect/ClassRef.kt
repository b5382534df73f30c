/*
 * Describes a class at runtime through its names, annotations and instance checks.
 */
package app.reflect

import kotlin.reflect.KClassifier

interface ClassRef<T> : KClassifier, Annotated {
    fun isInstance(value: Any?): Boolean
    val qualifiedName: String
    val simpleName: String
}
