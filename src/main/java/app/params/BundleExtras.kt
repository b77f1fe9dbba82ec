/*
 * Type-directed reading and writing of Bundle and Intent extras, where a BundleKey pairs a string
 * key with a Class that selects the matching typed getter or putter. readValue and
 * readValueQuietly pick a branch from the key's type and can remove the entry after a read, and
 * putValue mirrors them on the write side. The Intent helpers delegate to these Bundle functions
 * through the Intent's extras. A separate pair of helpers stores and reads a single Parcelable
 * under the fixed CONTAINER_DATA_KEY.
 */
package app.params

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.readValue(param: BundleKey<T>, removeAfterRead: Boolean = false): T? {
    // Branch order matters: String is tested before Serializable, so strings use getString, and
    // Parcelable is tested before Serializable, so a type implementing both is read as Parcelable.
    // Only primitive classes match the first eight branches, so a key typed with a boxed class
    // such as java.lang.Integer falls through to the Serializable branch.
    val value =
        when {
            param.type == Boolean::class.javaPrimitiveType -> getBoolean(param.key)
            param.type == Char::class.javaPrimitiveType -> getChar(param.key)
            param.type == Byte::class.javaPrimitiveType -> getByte(param.key)
            param.type == Short::class.javaPrimitiveType -> getShort(param.key)
            param.type == Int::class.javaPrimitiveType -> getInt(param.key)
            param.type == Long::class.javaPrimitiveType -> getLong(param.key)
            param.type == Float::class.javaPrimitiveType -> getFloat(param.key)
            param.type == Double::class.javaPrimitiveType -> getDouble(param.key)
            param.type == String::class.java -> getString(param.key)
            Parcelable::class.java.isAssignableFrom(param.type) -> {
                // Sets the Bundle's class loader to the one that loaded the key's type, so the
                // stored object can be rebuilt as that class.
                classLoader = param.type.classLoader
                getParcelable<Parcelable>(param.key)
            }
            Serializable::class.java.isAssignableFrom(param.type) -> {
                classLoader = param.type.classLoader
                getSerializable(param.key)
            }
            else -> throw IllegalArgumentException("type not supported: ${param.type}")
        }
    // Primitive getters return a default such as false or 0 rather than null, so for primitive
    // keys the entry is removed whenever removeAfterRead is true.
    if (value != null && removeAfterRead) {
        remove(param.key)
    }
    return value as T?
}

@Suppress("UNCHECKED_CAST")
fun <T> Bundle.readValueQuietly(param: BundleKey<T>, removeAfterRead: Boolean = false): T {
    // Same branch order as readValue. The only difference is the non-null return type, which the
    // caller relies on.
    val value =
        when {
            param.type == Boolean::class.javaPrimitiveType -> getBoolean(param.key)
            param.type == Char::class.javaPrimitiveType -> getChar(param.key)
            param.type == Byte::class.javaPrimitiveType -> getByte(param.key)
            param.type == Short::class.javaPrimitiveType -> getShort(param.key)
            param.type == Int::class.javaPrimitiveType -> getInt(param.key)
            param.type == Long::class.javaPrimitiveType -> getLong(param.key)
            param.type == Float::class.javaPrimitiveType -> getFloat(param.key)
            param.type == Double::class.javaPrimitiveType -> getDouble(param.key)
            param.type == String::class.java -> getString(param.key)
            Parcelable::class.java.isAssignableFrom(param.type) -> {
                classLoader = param.type.classLoader
                getParcelable<Parcelable>(param.key)
            }
            Serializable::class.java.isAssignableFrom(param.type) -> {
                classLoader = param.type.classLoader
                getSerializable(param.key)
            }
            else -> throw IllegalArgumentException("type not supported: ${param.type}")
        }
    if (value != null && removeAfterRead) {
        remove(param.key)
    }
    // Unchecked cast to the non-null T. A missing non-primitive entry yields null here, so callers
    // must know the key is present.
    return value as T
}

/**
 * Writes value under the key's string using the putter chosen by the key's type, in the same
 * branch order as readValue. A null value removes the key instead of storing anything.
 */
fun <T> Bundle.putValue(param: BundleKey<T>, value: T?) {
    if (value == null) {
        removeValue(param)
        return
    }
    when {
        param.type == Boolean::class.javaPrimitiveType -> {
            // A value whose runtime type does not match the key's type makes the safe cast return
            // null, and a RuntimeException carrying the value's text is thrown.
            putBoolean(param.key, value as? Boolean
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Char::class.javaPrimitiveType -> {
            putChar(param.key, value as? Char
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Byte::class.javaPrimitiveType -> {
            putByte(param.key, value as? Byte
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Short::class.javaPrimitiveType -> {
            putShort(param.key, value as? Short
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Int::class.javaPrimitiveType -> {
            putInt(param.key, value as? Int
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Long::class.javaPrimitiveType -> {
            putLong(param.key, value as? Long
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Float::class.javaPrimitiveType -> {
            putFloat(param.key, value as? Float
                ?: throw RuntimeException(value.toString()))
        }
        param.type == Double::class.javaPrimitiveType -> {
            putDouble(param.key, value as? Double
                ?: throw RuntimeException(value.toString()))
        }
        param.type == String::class.java -> {
            putString(param.key, value as? String
                ?: throw RuntimeException(value.toString()))
        }
        Parcelable::class.java.isAssignableFrom(param.type) -> {
            classLoader = param.type.classLoader
            putParcelable(param.key, value as? Parcelable
                ?: throw RuntimeException(value.toString()))
        }
        Serializable::class.java.isAssignableFrom(param.type) -> {
            classLoader = param.type.classLoader
            putSerializable(param.key, value as? Serializable
                ?: throw RuntimeException(value.toString()))
        }
        else -> throw IllegalArgumentException("type not supported: ${param.type}")
    }
}

fun <T> Intent.removeExtra(param: BundleKey<T>) = removeExtra(param.key)

/**
 * Returns false when the Intent has no extras Bundle at all.
 */
fun <T> Intent.hasExtra(param: BundleKey<T>) = extras?.hasKey(param) == true

fun <T> Bundle.hasKey(param: BundleKey<T>) = containsKey(param.key)

/**
 * Removal after reading is the default here, unlike the Bundle readers where it defaults to false.
 */
fun <T> Intent.getExtra(
    param: BundleKey<T>,
    removeAfterRead: Boolean = true
): T? {
    return extras?.readValue(param, removeAfterRead)
}

fun <T> Intent.putExtra(param: BundleKey<T>, value: T?) {
    // Writes into a fresh Bundle and merges it with putExtras, so other extras already on the
    // Intent are kept.
    val bundle = Bundle()
    bundle.putValue(param, value)
    // Uses the class loader of the key's type for later unparcelling of the extras.
    setExtrasClassLoader(param.type.classLoader)
    putExtras(bundle)
}

fun <T> Bundle.removeValue(param: BundleKey<T>) = remove(param.key)

/**
 * Fixed key shared by putContainerData and getParcelableValue, so each Intent or Bundle holds at
 * most one such container value.
 */
const val CONTAINER_DATA_KEY = "_\$CONTAINER_DATA_BUNDLE"

fun Intent.putContainerData(value: Parcelable) = putExtra(CONTAINER_DATA_KEY, value)

fun Bundle.putContainerData(value: Parcelable) = putParcelable(CONTAINER_DATA_KEY, value)

/**
 * Takes no key, unlike the platform's getParcelableExtra(String), and always reads
 * CONTAINER_DATA_KEY. T comes from the caller and is not checked against the stored type.
 */
fun <T : Parcelable> Intent.getParcelableExtra(): T? = extras?.getParcelableValue()

fun <T : Parcelable> Bundle.getParcelableValue(): T? = getParcelable(CONTAINER_DATA_KEY)
