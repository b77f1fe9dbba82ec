/*
 * Holds expiring storage credentials plus the endpoint, bucket and directory they apply to.
 */
package app.upload

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string and is non-null in Kotlin; expiration and serverTime
 * stay strings, so comparing times requires parsing them first.
 */
data class OSSBean(@SerializedName("accessKeyId")
                   val accessKeyId: String = "",
                   @SerializedName("accessKeySecret")
                   val accessKeySecret: String = "",
                   @SerializedName("expiration")
                   val expiration: String = "",
                   @SerializedName("serverTime")
                   val serverTime: String = "",
                   @SerializedName("securityToken")
                   val securityToken: String = "",
                   @SerializedName("dir")
                   val dir: String = "",
                   @SerializedName("endpoint")
                   val endpoint: String = "",
                   @SerializedName("bucketName")
                   val bucketName: String = "",
)
