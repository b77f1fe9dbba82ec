/*
 * Supplies Gson the full generic response type for preset creation replies.
 */
package creator.repo

import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the type argument, which erasure would otherwise drop at runtime.
 */
class CreatePresetTypeToken : TypeToken<BaseResp2<app.media.model.CreatePresetResp>>()
