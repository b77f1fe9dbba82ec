/*
 * Extension members on PackageBean turn its raw fields into display text. They map the duration
 * code to a unit label, choose an offer ID, and format amounts in cents as two-decimal strings
 * with a currency symbol. Both price getters repeat formatPrice's arithmetic inline instead of
 * calling it.
 */
package app.bean.wallet

// 套餐单位文案（周/月/季/年）
val PackageBean.unitLabel: String
    get() = when (durationType) {
        // Codes are not in duration order: 4 means week.
        1L -> "月"
        2L -> "季"
        3L -> "年"
        4L -> "周"
        else -> ""
    }

// 选择套餐展示名称
fun PackageBean.getPackageName(isCountdownEnabled: Boolean): String? {
    return if (isCountdownEnabled) {
        // A null or empty countdownOfferID falls back to offerID, which may itself be null.
        countdownOfferID?.takeIf { it.isNotEmpty() } ?: offerID
    } else {
        offerID
    }
}

// 格式化价格（分 -> 元，两位小数）
fun formatPrice(amount: Long): String {
    // Integer division and remainder split cents, e.g. 1234 gives "12.34" and 5 gives "0.05".
    val yuan = amount / 100
    val fen = kotlin.math.abs(amount % 100)
    return "$yuan.${fen.toString().padStart(2, '0')}"
}

// 格式化价格（含货币符号，处理 null 值；无币种时默认 ¥）
val PackageBean.formattedPrice: String
    get() {
        val amount = this.originalPrice ?: return ""
        // Other currency codes are shown as the raw code text.
        val currencySymbol = when (this.currency) {
            "CNY" -> "¥"
            "USD" -> "$"
            else -> this.currency ?: "¥"
        }
        val yuan = amount / 100
        val fen = kotlin.math.abs(amount % 100)
        val formatted = "$yuan.${fen.toString().padStart(2, '0')}"
        return "$currencySymbol$formatted"
    }

// 格式化显示价格带货币符号（realPayAmount 缺失时使用 price）
val PackageBean.displayPriceWithCurrency: String
    get() {
        // realPayAmount wins even when price is set; both null gives "".
        val amount = this.realPayAmount ?: this.price ?: return ""
        val currencySymbol = when (this.currency) {
            "CNY" -> "¥"
            "USD" -> "$"
            else -> this.currency ?: "¥"
        }
        val yuan = amount / 100
        val fen = kotlin.math.abs(amount % 100)
        val formatted = "$yuan.${fen.toString().padStart(2, '0')}"
        return "$currencySymbol$formatted"
    }

// 按钮类型是否为 7 或 8
val PackageBean.isPeriodButton: Boolean
    get() = buttonType == 7L || buttonType == 8L
