package app.init2

import android.app.Application
import android.content.Context
import android.os.Build
import coil3.ComponentRegistry
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.crossfade
import coil3.gif.AnimatedImageDecoder
import coil3.gif.GifDecoder
import startup.AppInitTask

/**
 * Coil图片加载框架初始化任务
 * 
 * 用于配置和初始化Coil图片加载框架
 */
class CoilInitTask : AppInitTask {
    
    override fun onPreCreate(application: Application) {
        super.onPreCreate(application)
    }
    
    override fun onPostCreate(application: Application) {
        super.onPostCreate(application)
    }
    
    override fun runOnMainThread(): Boolean = super.runOnMainThread()
    
    /**
     * 在Application onCreate中初始化Coil
     * 
     * 初始化流程：
     * 1. 配置图片加载器
     * 2. 应用构建器扩展配置
     * 3. 注册动图解码器
     * 4. 构建图片加载器
     * 
     * @param application Application 应用实例
     */
    override fun onApplicationCreateMainThread(application: Application) {
        // Registers a factory, so the loader is built from the context that is passed in, not from
        // the application at this point.
        SingletonImageLoader.setSafe { context -> createImageLoader(context) }
    }
    
    private companion object {
        /**
         * 创建图片加载器
         * 
         * @param context Context 上下文
         * @return ImageLoader 图片加载器实例
         */
        private fun createImageLoader(context: Context): ImageLoader {
            val builder = ImageLoader.Builder(context).crossfade(true)
            val componentBuilder = ComponentRegistry.Builder()
            // AnimatedImageDecoder relies on ImageDecoder, which exists only from API 28 (P);
            // older devices fall back to GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val animatedDecoderFactory = AnimatedImageDecoder.Factory()
                componentBuilder.add(animatedDecoderFactory)
            } else {
                val gifDecoderFactory = GifDecoder.Factory()
                componentBuilder.add(gifDecoderFactory)
            }
            // The component registry replaces the builder's components, so any added earlier by
            // crossfade may be lost.
            builder.components(componentBuilder.build())
            return builder.build()
        }
    }
}
