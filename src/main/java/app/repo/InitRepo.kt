/*
 * Holds three boolean flags, each read and written through PrimitiveDelegate under its own key in
 * the MMKV instance "InitRepo", defaulting to false.
 */
package app.repo

import com.tencent.mmkv.MMKV
import sydetor.PrimitiveDelegate

object InitRepo {
    val mmkv: MMKV = MMKV.mmkvWithID("InitRepo")

    var hasSendRetention1Event by PrimitiveDelegate(Boolean::class, mmkv, "hasSendRetention1Event", false)
    var hasSendRetention3Event by PrimitiveDelegate(Boolean::class, mmkv, "hasSendRetention3Event", false)
    var hasSendRetention7Event by PrimitiveDelegate(Boolean::class, mmkv, "hasSendRetention7Event", false)

}
