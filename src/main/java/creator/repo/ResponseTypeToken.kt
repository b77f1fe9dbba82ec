package creator.repo

import app.feed3.GetProcessingFeedsResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

/** GSON 解析用静态泛型子类。 */
internal class ResponseTypeToken : TypeToken<BaseResp2<GetProcessingFeedsResp>>()
