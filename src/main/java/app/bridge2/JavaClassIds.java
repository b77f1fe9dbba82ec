/*
 * Exposes one fully qualified name for java.lang.Class, built once when the class loads and
 * returned by the static getter.
 */
package app.bridge2;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

public final class JavaClassIds {

    @NotNull
    public static final FqName CLASS_ID = new FqName("java.lang.Class");

    public static final FqName getClassId() {
        return CLASS_ID;
    }
}
