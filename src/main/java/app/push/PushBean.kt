package app.push

import com.google.gson.annotations.SerializedName

/**
 * 消息推送
 * @param messageId 消息id
 * @param title 消息标题
 * @param content 消息文案
 * @param largeIcon 消息icon
 * @param imageUrl 消息缩略图
 * @param deepLink 消息链接
 * @param extraParams 透传字段
 * @param displayStyle 消息展示风格
 * @param userID 用户ID
 * @param sceneType 消息展示场景
 */
data class PushBean (
    @SerializedName("messageId")
    var messageId: String? = null,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("largeIcon")
    val largeIcon: String = "",
    @SerializedName("imageUrl")
    val imageUrl: String = "",
    @SerializedName("deepLink")
    val deepLink: String = "",
    @SerializedName("extra_params")
    val extraParams: String = "",
    @SerializedName("displayStyle")
    val displayStyle: String = "",
    @SerializedName("userID")
    val userID: String? = null,
    @SerializedName("sceneType")
    val sceneType: Int? = null
)
