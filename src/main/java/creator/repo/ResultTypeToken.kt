package creator.repo

import app.media.model.GetUserImageByTypeResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

/** GSON 解析用静态泛型子类。 */
internal class ResultTypeToken : TypeToken<BaseResp2<GetUserImageByTypeResp>>()
