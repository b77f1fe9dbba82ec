/*
 * Uploads a local file to Alibaba Cloud OSS as a resumable upload, then reports it to the app
 * server's policy callback endpoint and returns the server's reply. uploadFile creates a
 * CompletableDeferred and awaits it, while uploadFileToOSS checks the STS credentials, builds the
 * client, runs the upload and completes the deferred with a success or error BaseResp2. The
 * singleton fields credentialProvider and ossClient are shared across calls. The provider must
 * exist and be valid before initOss runs, because the client takes its endpoint from the
 * provider's token.
 */
package app.upload2

import android.net.Uri
import android.util.Log
import app.common3.addMapToJson
import app.common3.getFileName
import app.common3.jsonObjectOf
import app.log2.Logger
import app.network.response.BaseResp2
import app.network.response.StatusInfo
import app.upload.FileInfo
import app.upload.UploadFileBean
import appenv.AppContext
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkManager
import network.request.RequestConfig
import java.io.File
import java.util.concurrent.CancellationException

object OSSUploadManager {
    private const val TAG = "OSSUploadManager"
    /**
     * Created lazily by uploadFileToOSS, and replaced when its token check fails. Its token
     * supplies the endpoint, bucket name and dir used for every upload.
     */
    private var credentialProvider: CustomOSSAuthCredentialsProvider? = null
    /**
     * Built once and then reused. It is cleared together with the provider so that the next
     * initOss binds a new client to the new credentials.
     */
    private var ossClient: OSSClient? = null

    fun initOss() {
        // Because of this early return, a client is rebuilt only after ossClient has been set to
        // null.
        if (ossClient != null) return

        val conf = ClientConfiguration()
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15000 ms.
        conf.connectionTimeout = 15 * 1000 // 连接超时15秒
        conf.socketTimeout = 15 * 1000 // socket超时15秒
        conf.maxErrorRetry = 2 // 失败后最大重试次数2次

        ossClient = OSSClient(AppContext.get().application, credentialProvider?.token?.endpoint, credentialProvider, conf)

        // 打开 SDK 的日志记录功能
        OSSLog.enableLog()
    }

    /**
     * Suspends until uploadFileToOSS completes the deferred. It returns null only when the file
     * has no uri. onProgress receives whole percentages from the OSS progress callback.
     */
    suspend fun uploadFile(
        fileInfo: FileInfo,
        extraParam: Map<String, Any>? = null,
        onProgress: (Int) -> Unit = { }
    ): BaseResp2<UploadFileBean>? {
        val uri = fileInfo.uri ?: return null

        val completableDeferred = CompletableDeferred<BaseResp2<UploadFileBean>>()
        uploadFileToOSS(fileInfo, uri, extraParam, onProgress, completableDeferred)
        return completableDeferred.await()
    }

    /**
     * 上传文件到 OSS
     *
     * @param fileInfo App 本地文件
     * @param uri App 本地文件 Uri
     * @param completableDeferred 上传结果回调
     */
    private suspend fun uploadFileToOSS(
        fileInfo: FileInfo,
        uri: Uri,
        extraParam: Map<String, Any>? = null,
        onProgress: (Int) -> Unit,
        completableDeferred: CompletableDeferred<BaseResp2<UploadFileBean>>
    ) {
        // The URL is rebuilt on each call but is used only when a new provider is created.
        val stsServer = NetworkManager.baseUrl + "/v1/api/files/request_policy"
        if (credentialProvider == null) {
            credentialProvider = CustomOSSAuthCredentialsProvider(stsServer)
        }
        // The token check runs on the IO dispatcher. Any exception counts as an invalid token.
        var checkValidate = withContext(Dispatchers.IO) {
            try {
                credentialProvider?.hasValidToken() ?: false
            } catch (e: Exception) {
                Logger.logError(TAG) { "OSS checkIfValid error:${e.message}" }
                false
            }
        }
        // There is one retry with a fresh provider. ossClient is cleared so that initOss builds a
        // client around the new provider and its endpoint.
        if (!checkValidate) {
            Logger.logWarn(TAG) { "credentialProvider invalid, resetting and retrying" }
            credentialProvider = null
            ossClient = null
            credentialProvider = CustomOSSAuthCredentialsProvider(stsServer)
            checkValidate = withContext(Dispatchers.IO) {
                try {
                    credentialProvider?.hasValidToken() ?: false
                } catch (e: Exception) {
                    Logger.logError(TAG) { "OSS retry checkIfValid error:${e.message}" }
                    false
                }
            }
        }
        // Both checks failed, so the caller receives status -1 instead of an exception.
        if (!checkValidate) {
            completableDeferred.complete(BaseResp2(StatusInfo(-1, "credentialProvider invalid")))
            return
        }

        try {
            initOss()
        } catch (e: Exception) {
            completableDeferred.complete(BaseResp2(StatusInfo(-1, "initOSS failed")))
            return
        }

        // The resumable upload keeps its checkpoint record here so that an interrupted upload of
        // the same object can continue later.
        val recordDirectory = AppContext.get().application.filesDir.absolutePath + "/oss_record/"
        //创建记录保存的文件夹
        val recordDir = File(recordDirectory)
        if (!recordDir.exists()) {
            recordDir.mkdirs()
        }


        val fileDir = credentialProvider?.token?.bucketName //桶
        // The object key is md5 plus the file name under the token's dir. For example, md5 "ab12",
        // name "a.png" and dir "u" give "u/ab12a.png".
        val uploadObject =
            fileInfo.md5 + fileInfo.fileName//上传的文件名
        val objectName =
            credentialProvider?.token?.dir + "/" + uploadObject //上传的路径下的文件

        val request = ResumableUploadRequest(fileDir, objectName, uri, recordDirectory)

        // 对上传的txt文件添加下载时的 Content-Disposition 头部
        if (fileInfo.fileName?.substringAfterLast('.', "") == "txt") {
            val metadata = ObjectMetadata()
            metadata.contentDisposition = "attachment"
            request.metadata = metadata
        }

        //设置断点续传请求取消时不删除已上传的Part
        request.deleteUploadOnCancelling = false
        //开启Crc64校验
        request.isCRC64 = OSSRequest.CRC64Config.YES

        //设置请求的进度回调
        request.progressCallback =
            OSSProgressCallback<ResumableUploadRequest?>
            { request, currentSize, totalSize ->
                OSSLog.logDebug("[testMultipartUpload] - $currentSize $totalSize", false)
                // The percentage is computed on Longs before toInt. For example, 512 of 2048 bytes
                // gives 100*512/2048 = 25.
                val progress = (100 * currentSize / totalSize).toInt()
                Logger.logInfo(TAG) { "onProgress:$progress" }
                onProgress.invoke(progress)
            }

        val result = withContext(Dispatchers.IO) {
            // This holds the OSS request id. It is filled from the upload result or from a
            // ServiceException, so failures can report it.
            var policyCallbackRequestId = ""
            try {
                // 上传到OSS
                val result: ResumableUploadResult? = ossClient?.resumableUpload(request)
                Logger.logInfo(TAG) { "uploadResult:$result,request.uploadFilePath:${request.objectKey}" }
                policyCallbackRequestId = result?.requestId ?: ""

                // 回调服务器更新上传状态
                val baseReqBodyMap = jsonObjectOf(
                    "bucketName" to request.bucketName,
                    "fileMd5" to fileInfo.md5,
                    "fileName" to getFileName(request.objectKey),
                    "originFileName" to fileInfo.fileName,
                    "dir" to credentialProvider?.token?.dir,
                    "endpoint" to credentialProvider?.token?.endpoint,
                    "size" to fileInfo.fileSize.toString(),
                    "mimeType" to fileInfo.fileType
                )
                // Caller-supplied extra fields are merged into the callback body after the fixed
                // ones.
                baseReqBodyMap.addMapToJson(extraParam ?: emptyMap())

                val reqConfig = RequestConfig(connectTimeout = 30000, apiEncryption = true)
                val headers = emptyMap<String, Any>()
                val queryMap = emptyMap<String, Any>()
                // Callback failures are caught here and yield status -9528 with the exception
                // attached. Upload failures skip this and reach the outer catch with status -1.
                try {
                    val call = NetworkManager.apiService.postJson(
                        "/v1/api/files/policy_callback",
                        queryMap.mapValues { it.value.toString() },
                        baseReqBodyMap,
                        headers.mapValues { it.value.toString() },
                        reqConfig
                    )
                    val jsonParser = NetworkManager.jsonParser
                    val response = call.execute()
                    // The error body is parsed when there is no success body, so a non-2xx reply
                    // still produces a BaseResp2.
                    val bodyString = response.body() ?: response.errorBody()?.string()
                    val uploadBackResult = jsonParser.fromJson(
                        bodyString,
                        object : TypeToken<BaseResp2<UploadFileBean>>() {}.type
                    ) as BaseResp2<UploadFileBean>
                    // A reply that the server marks as failed is reported through errorReporter
                    // but still returned unchanged to the caller.
                    if (!uploadBackResult.isSuccess()) {
                        NetworkManager.errorReporter.report(
                            "/v1/api/files/policy_callback",
                            uploadBackResult.status?.errorMessage ?: "",
                            reqConfig
                        )
                    }
                    uploadBackResult
                } catch (e: Exception) {
                    e.printStackTrace()
                    NetworkManager.logError(e, "/v1/api/files/policy_callback", reqConfig)
                    BaseResp2<UploadFileBean>(StatusInfo(-9528), null).apply { attachError(e) }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown, so the deferred stays incomplete and the exception
                // propagates out of uploadFile instead of becoming a -1 result.
                if (e is CancellationException) throw e
                if (!AppContext.get().isDebug) {
                    Logger.logError(TAG) { "uploadFailed:${Log.getStackTraceString(e)}" }
                }
                if (e is ServiceException) {
                    policyCallbackRequestId = e.requestId
                }
                // With no request id, the message reads like "policy_callback failed:--<message>".
                BaseResp2<UploadFileBean>(StatusInfo(-1, "policy_callback failed:$policyCallbackRequestId--${e.message}"))
            }
        }

        // Every path that returns normally completes the deferred exactly once, which releases the
        // await in uploadFile.
        completableDeferred.complete(result)
    }
}
