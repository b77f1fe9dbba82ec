// Stand-in for Mojito's viewer activity type (imported as tv.c_2): the activity showing the images.
package tv

import android.content.Context

interface c_2 {
    val context: Context
}
