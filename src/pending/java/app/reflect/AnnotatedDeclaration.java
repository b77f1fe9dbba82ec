package app.reflect;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

import androidx.annotation.Nullable;
import model.AnnotationOwner;
import names.FqName;

import org.jetbrains.annotations.NotNull;

/**
 * findAnnotation and getJavaElement may both return null, so callers must check before use.
 */
public interface AnnotatedDeclaration extends AnnotationOwner {
    @NotNull
    List<AnnotationInstance> getAnnotations();

    @Nullable
    AnnotationInstance findAnnotation(@NotNull FqName fqName);

    @Nullable
    AnnotatedElement getJavaElement();
}
