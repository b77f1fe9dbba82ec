/*
 * Payment routes; ConfigService.subscribe and PaymentService take one per purchase.
 */
package app.wallet2

/** The channel a purchase is paid through. */
enum class PayChannel {
    Google,
    Alipay,
    WechatPay
}
