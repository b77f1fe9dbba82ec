/*
 * An activity result contract that takes DetailArgs but builds a bare Intent, ignoring both the
 * context and the arguments, and parses every result as null.
 */
package detail.video

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.pelneren.moss.business.detail.api.DetailArgs

class DetailIntentContract : ActivityResultContract<DetailArgs, Void?>() {

    override fun createIntent(context: Context, input: DetailArgs): Intent = Intent()

    override fun parseResult(resultCode: Int, intent: Intent?): Void?  = null
}
