/*
 * Gson type token for a response holding a list of characters, used by the character list request.
 */
package creator.repo

import app.media.model.CharacterItem
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

internal class SubjectListResponseType : TypeToken<BaseResp2<List<CharacterItem>>>()
