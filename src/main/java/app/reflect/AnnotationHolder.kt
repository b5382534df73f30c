/*
 * Adds no members; its annotations come only through Annotated.
 */
package app.reflect

interface AnnotationHolder : Annotated
