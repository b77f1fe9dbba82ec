/*
 * A single read-only property; implementers decide where the binder token comes from.
 */
package transaction

import android.os.IBinder

/**
 * A lifecycle transaction that names the activity it is for.
 */
interface ActivityTokenHolder {
    val activityToken: IBinder
}
