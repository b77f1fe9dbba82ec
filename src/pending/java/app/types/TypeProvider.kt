/*
 * Implements Typed, reporting a type key built from the Typed interface's class.
 */
package app.types

import yt.TypeKey
import yt.Typed

class TypeProvider : Typed {
    override val type: TypeKey = TypeKey(Typed::class)
}
