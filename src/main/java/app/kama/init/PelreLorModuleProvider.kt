/*
 * Supplies the download client for the bundle module. It reports no offline bundles and checks a
 * bundle name against the app setting's force-assets list. It fetches bundle info from the
 * repository on the IO dispatcher and downloads a bundle URL with a fixed request config.
 */
package app.kama.init

import annotations.ClaymoreServiceLoader
import app.base.getIoDispatcher
import app.download2.DownloadClient
import app.offline.PelreLorInfo
import app.offline.PelreLorMeta
import app.galdalin.GetPelreLorReq
import app.galdalin.PelreLorRepo
import network.request.RequestConfig
import com.pelneren.moss.business.setting.api.SettingApi
import kotlinx.coroutines.withContext
import network.NetworkManager
import okhttp3.ResponseBody

class KamaHostService(override val limit: Int = 5) : DownloadClient {

    override fun getOfflineBundles(): List<PelreLorInfo> = emptyList()

    override fun isForceAssetsBundle(bundleName: String): Boolean {
        // The setting service is looked up again on every call rather than kept in a field.
        val settingApi = ClaymoreServiceLoader.loadFirst(SettingApi::class.java)
        return bundleName in settingApi.getAppSetting().getForceUseAssetsBundleList()
    }

    override suspend fun fetchPelreLor(bundles: List<PelreLorMeta>): List<PelreLorInfo> {
        return withContext(getIoDispatcher()) {
            // A null response from the repository becomes an empty list instead of an error.
            PelreLorRepo.getPelreLor(GetPelreLorReq(bundles, 30011L))?.bundles ?: emptyList()
        }
    }

    override fun downloadBundle(downloadUrl: String): ResponseBody? {
        return NetworkManager.download(
            downloadUrl,
            RequestConfig(60000, 60000, 60000)
        )
    }
}
