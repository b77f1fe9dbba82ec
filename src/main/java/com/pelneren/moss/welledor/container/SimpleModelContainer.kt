/*
 * Holds heterogeneous values in a single HashMap that mixes Class keys, written by put and
 * putByClass, with String keys, written by putByKey. Because T is erased, every as? T read is
 * unchecked, so a wrong type fails only where the caller uses the result.
 */
package com.pelneren.moss.welledor.container

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.ui.state.ModelContainer

/**
 * A type safety-based container.
 *
 */
@Keep
class SimpleModelContainer : Parcelable, ModelContainer {

    /**
     * A Class key never equals a String key, so the two key styles cannot overwrite each other.
     */
    private val values = HashMap<Any, Any?>()

    @Suppress("UNCHECKED_CAST")
    override fun <T> getByClass(key: Class<T>): T? {
        return values[key] as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> removeByClass(key: Class<T>): T? {
        return values.remove(key) as? T
    }

    override fun <T> putByClass(key: Class<T>, value: T) {
        values[key] = value
    }

    override fun putByKey(key: String, value: Any) {
        values[key] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String): T? {
        return values[key] as? T
    }

    /**
     * Gets all values stored in the container.
     *
     * @return List of all values in the container
     */
    override fun getAll(): List<Any?> {
        // Returns a copy in HashMap iteration order, which is unspecified.
        return values.values.toList()
    }

    override fun put(value: Any) {
        // Values are keyed by their runtime class, so an ArrayList stored here is found under
        // ArrayList::class.java, not List::class.java, and a later value of the same class
        // replaces it.
        values[value.javaClass] = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> remove(key: String): T? {
        return values.remove(key) as? T
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    class ParcelCreator : Parcelable.Creator<SimpleModelContainer> {
        override fun createFromParcel(parcel: Parcel): SimpleModelContainer {
            parcel.readInt()
            return SimpleModelContainer()
        }

        override fun newArray(size: Int): Array<SimpleModelContainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SimpleModelContainer> = ParcelCreator()
    }
}
