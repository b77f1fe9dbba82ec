package app.classid;

import kotlin.text.StringsKt;

public final class ClassNamesKt {

    public static final String getClassName(St.b_2 $this$className) {
        return computeClassName($this$className);
    }

    public static final String computeClassName(St.b_2 $this$computeClassName) {
        // nested class separators become '$' as in runtime class names
        String baseName = StringsKt.replace(
                $this$computeClassName.g().a(), '.', '$', false);

        // Adds f() and a dot only when f().c() is false. For example, "a.b" and "Outer.Inner" give
        // "a.b.Outer$Inner".
        return (!$this$computeClassName.f().c()
                ? $this$computeClassName.f() + "." + baseName : baseName);
    }

}
