/*
 * Marks a node as needing an enhanced Kotlin type by attaching the shared INSTANCE as an
 * annotation descriptor, so callers only test whether it is present. The FqName getter uses the
 * interface's default, while the argument, type and source lookups all fail through
 * failUnsupported.
 */
package app.binding;

import androidx.annotation.Nullable;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.Map;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;

/**
 * Special descriptor which indicates enhanced kotlin type is needed for the node.
 */
public final class EnhancedTypeDescriptor implements AnnotationDescriptor {

    @NotNull
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();


    @Override
    @Nullable
    public FqName getFqName() {
        return AnnotationDescriptor.DefaultImpls.getFqName(this);
    }

    @Override
    @NotNull
    public Map<Name, ConstantValue<?>> getAllValueArguments() {
        failUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    @NotNull
    public KotlinType getType() {
        failUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    @NotNull
    public SourceElement getSource() {
        failUnsupported();
        throw new KotlinNothingValueException();
    }

    @NotNull
    public String toString() {
        return "[EnhancedType]";
    }

    /**
     * Always throws IllegalStateException, so its Void return is never reached. The throw that
     * follows each call is unreachable, but Java cannot tell that this call never returns, so the
     * calling method still needs that final statement.
     */
    public final Void failUnsupported() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }
}
