package app.classid;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.text.StringsKt;

public final class ClassNamesKt {

    public static final String getClassName(ClassId $this$className) {
        return computeClassName($this$className);
    }

    public static final String computeClassName(ClassId $this$computeClassName) {
        // nested class separators become '$' as in runtime class names
        String baseName = StringsKt.replace(
                $this$computeClassName.getRelativeClassName().asString(), '.', '$', false);

        // Adds the package and a dot only when the package is not the root. For example, "a.b" and "Outer.Inner" give
        // "a.b.Outer$Inner".
        return (!$this$computeClassName.getPackageFqName().isRoot()
                ? $this$computeClassName.getPackageFqName() + "." + baseName : baseName);
    }

}
