/*
 * Converts between dp, sp and px using the system display metrics, and reports build fields with
 * simple manufacturer checks. Both densities are read once, when the object is first used, and
 * every conversion uses those stored values. All conversions that return Int round to the nearest
 * whole number, except dpToPxTruncate.
 */
package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import java.util.Locale
import kotlin.math.roundToInt

object DisplayUtils {
    /**
     * Resources.getSystem() gives system-wide metrics, not a Context's configuration. Because the
     * value is a stored val, a later change in density or font scale is not picked up.
     */
    val density: Float = Resources.getSystem().displayMetrics.density
    val scaledDensity: Float = Resources.getSystem().displayMetrics.scaledDensity

    @Suppress("unused")
    fun dpToPxFloat(dp: Float): Float = dp * density

    /**
     * dp转换成px
     */
    fun dpToPx(dp: Float): Int = (dp * density).roundToInt()

    /**
     * dp转换成px（context 仅作调用方便，不参与计算）
     */
    fun dpToPxWithContext(context: Context, dp: Float): Int = (dp * density).roundToInt()

    /**
     * Same result as dpToPx. At density 2.75, 10.5 dp gives 28.875, which rounds to 29;
     * dpToPxTruncate gives 28.
     */
    fun dpToPxInt(dp: Float): Int = (dp * density).roundToInt()

    /**
     * dp转换成px，直接截断小数部分
     */
    fun dpToPxTruncate(dp: Float): Int = (dp * density).toInt()

    /**
     * sp转换成px
     */
    fun spToPx(sp: Float): Int = (sp * scaledDensity).roundToInt()

    /**
     * px转换成dp
     */
    fun pxToDp(px: Float): Int = (px / density).roundToInt()

    fun intDpToPx(dp: Int): Int = (dp * density).roundToInt()

    fun intSpToPx(sp: Int): Int = (sp * scaledDensity).roundToInt()

    /**
     * At density 2.75, 100 px gives 36.36…, which rounds to 36 dp.
     */
    fun intPxToDp(px: Int): Int = (px / density).roundToInt()

    fun getDeviceBrand(): String = Build.BRAND

    fun getDeviceModel(): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE

    fun getManufacturer(): String = Build.MANUFACTURER

    /**
     * Locale.ROOT keeps the lowercasing locale-independent, so a Turkish default locale cannot
     * change the letters being compared.
     */
    fun isHuawei(): Boolean =
        getManufacturer().lowercase(Locale.ROOT) == "huawei" ||
            getManufacturer().lowercase(Locale.ROOT) == "honor"

    fun isXiaomi(): Boolean =
        getManufacturer().lowercase(Locale.ROOT) == "xiaomi" ||
            getManufacturer().lowercase(Locale.ROOT) == "redmi"

    fun isVivo(): Boolean = getManufacturer().lowercase(Locale.ROOT) == "vivo"

}
