/*
 * Exposes the annotations attached to a reflected element as a list.
 */
package app.reflect

import java.lang.annotation.Annotation

interface Annotated {
    val annotations: List<Annotation>
}
