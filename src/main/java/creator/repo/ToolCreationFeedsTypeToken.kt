package creator.repo

import app.feed3.GetMyBatchFeedsResp
import app.network.response.BaseResp2
import com.google.gson.reflect.TypeToken

/** GSON 解析用静态泛型子类。 */
internal class ToolCreationFeedsTypeToken : TypeToken<BaseResp2<GetMyBatchFeedsResp>>()
