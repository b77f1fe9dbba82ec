package creator.repo

import app.network.response.BaseResp2
import app.upload.GetUploadFilesResp
import com.google.gson.reflect.TypeToken

/** GSON 解析用静态泛型子类。 */
internal class UploadFilesTypeToken : TypeToken<BaseResp2<GetUploadFilesResp>>()
