/*
 * Annotation access for a reflected declaration. It returns the full annotation list and looks up
 * one annotation by fully qualified name, which may return null. It also exposes the underlying
 * java.lang.reflect AnnotatedElement, which may likewise be null.
 */
package app.reflect;

import java.lang.reflect.AnnotatedElement;
import java.util.List;

import androidx.annotation.Nullable;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.jetbrains.annotations.NotNull;

public interface AnnotatedDeclaration extends JavaAnnotationOwner {
    @NotNull
    List<JavaAnnotation> getAnnotations();

    @Nullable
    JavaAnnotation findAnnotation(@NotNull FqName fqName);

    @Nullable
    AnnotatedElement getJavaElement();
}
