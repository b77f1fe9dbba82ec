package app.bridge2;

import St.c_2;

import org.jetbrains.annotations.NotNull;

/**
 * One shared identifier for java.lang.Class, created once at class load.
 */
public final class JavaClassIds {

    @NotNull
    public static final c_2 CLASS_ID = new c_2("java.lang.Class");

    public static final c_2 getClassId() {
        return CLASS_ID;
    }
}
