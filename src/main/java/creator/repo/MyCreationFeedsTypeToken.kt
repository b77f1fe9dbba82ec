/*
 * Captures the full generic feed response type for Gson, since Kotlin erases it at runtime.
 */
package creator.repo

import app.feed3.GetAssetsFeedsResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

internal class MyCreationFeedsTypeToken : TypeToken<BaseResp2<GetAssetsFeedsResp>>()
