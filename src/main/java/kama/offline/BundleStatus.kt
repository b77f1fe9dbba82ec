/*
 * Holds a snapshot of one bundle's status for serialization with Gson. The SerializedName keys set
 * the snake_case JSON field names, and each getter returns one private constructor value
 * unchanged.
 */
package kama.offline

import com.google.gson.annotations.SerializedName

data class BundleStatus(
    /**
     * bundle包名
     */
    @SerializedName("bundle_name")
    private val bundleName: String,

    /**
     * bundle版本号
     */
    @SerializedName("bundle_version")
    private val bundleVersion: Long,

    /**
     * bundle md5
     */
    @SerializedName("bundle_md5")
    private val bundleMd5: String,

    /**
     * bundle url
     */
    @SerializedName("bundle_url")
    private val bundleUrl: String,

    /**
     * bundle目录是否存在
     */
    @SerializedName("bundle_dir_exist")
    private val bundleDirExist: String,

    /**
     * bundle目录ZIP包是否存在
     */
    @SerializedName("bundle_zip_exist")
    private val bundleZipExist: String
) {

    fun getName(): String = bundleName

    fun getVersion(): Long = bundleVersion

    fun getMd5(): String = bundleMd5

    fun getUrl(): String = bundleUrl

    /**
     * This is a String rather than a Boolean. packKamaBundleStatus fills it, and the zip flag
     * below, with the result of JsonUtils.boolToString.
     */
    fun getDirExist(): String = bundleDirExist

    fun getZipExist(): String = bundleZipExist
}
