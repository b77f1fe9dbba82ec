/*
 * Holds a bound fragment and lazily reads a typed event-parameter object from its arguments,
 * caching it once found; extras and title are fixed empty defaults.
 */
package app.analytics3

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.context.FragmentModel
import java.util.LinkedHashMap

class EventDelegate<T> : FragmentModel<T> {
    lateinit var fragment: Fragment
    var eventParams: T? = null
    override fun Fragment.bindFragment() {
        this@EventDelegate.fragment = this
    }


    override val extras: MutableMap<String, Any?>
        get() {
            // A new empty map is built on each access, so entries put into it are not kept.
            return LinkedHashMap()
        }

    override val value2: T?
        get() {
            // Before bindFragment has run there is no fragment to read from.
            if (!this::fragment.isInitialized) {
                return null
            }
            // A missing argument leaves eventParams null, so the lookup repeats on later reads.
            if (eventParams == null) {
                eventParams = fragment.arguments?.getParcelable<Parcelable>("\$inspo_event_params_model_key") as T?
            }
            return eventParams
        }

    override val title: String
        get() = ""

}
