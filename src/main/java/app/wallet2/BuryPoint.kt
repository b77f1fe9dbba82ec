package app.wallet2

/** The buttons of the retention offer, as reported to its caller. */
enum class BuryPoint { CLAIM_OFFER, NO_THANKS, CLOSE }

/** The retention offer's buttons under the name the web bridge uses. */
typealias PayEvent = BuryPoint
