package app.binding;

import androidx.annotation.Nullable;
import app.constant.ArgumentValue;
import app.descriptor.AnnotationDescriptor;
import app.model.SourceElement;
import app.naming.Name;
import app.naming.QualifiedName;
import app.types.TypeRef;

import java.util.Map;

import kotlin.KotlinNothingValueException;

import org.jetbrains.annotations.NotNull;

/**
 * Special descriptor which indicates enhanced kotlin type is needed for the node.
 */
public final class EnhancedTypeDescriptor implements AnnotationDescriptor {

    /**
     * Single shared marker instance; callers test for its presence rather than reading any of its
     * data.
     */
    @NotNull
    public static final EnhancedTypeDescriptor INSTANCE = new EnhancedTypeDescriptor();


    @Override
    @Nullable
    public QualifiedName getQualifiedName() {
        return AnnotationDescriptor.DefaultImpls.getQualifiedName(this);
    }

    /**
     * Arguments, type and source always throw IllegalStateException through failUnsupported; the
     * following throw is never reached and only satisfies the return type.
     */
    @Override
    @NotNull
    public Map<Name, ArgumentValue<?>> getArguments() {
        failUnsupported();
        throw new KotlinNothingValueException();
    }

    @Override
    @NotNull
    public TypeRef getType() {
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
     * Declared as Void because it never returns normally; every call ends in
     * IllegalStateException.
     */
    public final Void failUnsupported() {
        throw new IllegalStateException("No methods should be called on this descriptor. Only its presence matters");
    }
}
