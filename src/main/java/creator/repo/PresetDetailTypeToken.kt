/*
 * Gson type token for a base response wrapping a preset tag result.
 */
package creator.repo

import app.media.model.GetPresetTagResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

internal class PresetDetailTypeToken : TypeToken<BaseResp2<GetPresetTagResp>>()
