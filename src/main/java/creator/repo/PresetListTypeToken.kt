/*
 * Gson type token supplying the preset list response type to the preset list request.
 */
package creator.repo

import app.media.model.GetPresetListResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

internal class PresetListTypeToken : TypeToken<BaseResp2<GetPresetListResp>>()
