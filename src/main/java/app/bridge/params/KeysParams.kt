package app.bridge.params

import com.google.gson.annotations.SerializedName

/**
 * @Description: Html bridge 方法参数类：批量传递 keys
 */
class KeysParams(
    @SerializedName("keys") val keys: List<String>? = null,
)
