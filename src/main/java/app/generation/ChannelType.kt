package app.generation

/** The pay channels as the Compose pages name them (compose.RealWalletService maps them to PayChannel). */
enum class ChannelType { Google, Alipay, WechatPay }
