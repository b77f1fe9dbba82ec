/*
 * Carries one comment as Gson parses it, with its author, reply target and nested subComments of
 * the same type, so replies form a tree. It is Parcelable so it can travel in bundles. replyCount,
 * subComments and isExcellent are var so they can change in place after parsing.
 */
package com.pelneren.moss.common.bean.comment

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.pelneren.moss.common.bean.user.UserBean
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class CommentBean constructor(
    @SerializedName("cID")
    val cID: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0L,
    @SerializedName("ipLabel")
    val ipLabel: String = "",
    @SerializedName("masterPieceID")
    val masterPieceID: String = "",
    @SerializedName("replyID")
    val replyID: String = "",
    @SerializedName("replyToReplyID")
    val replyToReplyID: String = "",
    @SerializedName("replyToUserID")
    val replyToUserID: String = "",
    @SerializedName("replyToUsername")
    val replyToUsername: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("text")
    val text: String = "",
    @SerializedName("user")
    val user: UserBean? = null,
    @SerializedName("replyCount")
    var replyCount: Int = 0,
    @SerializedName("subComments")
    var subComments: MutableList<CommentBean>? = null,
    @SerializedName("reviewStatus")
    val reviewStatus: Int = 0,
    @SerializedName("isExcellent")
    var isExcellent: Boolean = false) : Parcelable {

    /**
     * True only when replyID is non-empty and not the string "0"; both an empty and a "0" replyID
     * mean there is no reply link.
     */
    fun hasReply() : Boolean {
       return if (replyID.isNotEmpty() && replyID != "0") {
            true
       } else {
            false
       }
    }
}
