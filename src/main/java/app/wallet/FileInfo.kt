package app.wallet

/** The kinds of promotion (PromotionResp.promoType) the wallet tells apart. */
enum class FileInfo(val code: Int) {
    /** A discount that runs for a while after the paywall first opens (the countdown offer). */
    COUNTDOWN_PROMO(1)
}
