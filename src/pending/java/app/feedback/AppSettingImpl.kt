/*
 * Implements the settings interface with inert behaviour: the setup, permission and navigation
 * calls have empty bodies, the entry list is empty, and the interceptor hook forwards requests
 * unchanged. The only state is a dialog-visibility LiveData that starts false.
 */
package app.feedback

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import annotations.ComponentMapping
import app.config3.GenerationEntryBean
import app.interceptor.PreParamInterceptor
import app.interceptor.TypedInterceptor
import com.pelneren.moss.business.setting.api.SettingApi
import com.pelneren.moss.business.setting.api.bean.AppSettingNoop
import okhttp3.Interceptor
import okhttp3.Response

/**
 * No-op implementation of [SettingApi]; members not overridden here keep the interface defaults.
 */
@ComponentMapping(SettingApi::class)
class AppSettingImpl : SettingApi {

    /**
     * Created once per instance and returned as the same object by dialogVisibleLiveData, so every
     * observer sees values any caller posts.
     */
    private val dialogVisible = MutableLiveData(false)

    /** Forwards every request unchanged. */
    private class PassThroughInterceptor : PreParamInterceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // Proceeds with the original request, so it reaches the rest of the chain as received.
            return chain.proceed(request)
        }
    }

    override fun appSettingNoop(): AppSettingNoop {
        return AppSettingNoop()
    }

    override fun prepare() {}

    override fun getEntryBeans(): List<GenerationEntryBean> {
        return emptyList()
    }

    /**
     * Empty body, so innerOuter is never called.
     */
    override fun requestPermission(activity: AppCompatActivity, innerOuter: ((Boolean) -> Unit)?) {}

    override fun openSetting(context: Context, title: String) {}

    override fun openPage(context: Context, title: String) {}

    override fun dialogVisibleLiveData(): MutableLiveData<Boolean> {
        return dialogVisible
    }

    /**
     * Builds a new pass-through instance on each call.
     */
    override fun typedInterceptor(): TypedInterceptor {
        return PassThroughInterceptor()
    }
}
