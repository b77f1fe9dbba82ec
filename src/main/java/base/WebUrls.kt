/*
 * Each agreement address is the shared base followed by a fixed path, so changing the base moves
 * all six pages at once. Nothing here reads the settings.
 */
package base

/**
 * The built-in addresses of the agreement pages. The settings (common_config) may name other
 * addresses; these are the ones used when a setting is empty.
 */
object WebUrls {
    private const val AGREEMENT_BASE = "https://portal.example/agreement"

    fun privacyPolicyUrl(): String = "$AGREEMENT_BASE/privacy-policy"

    fun userAgreementUrl(): String = "$AGREEMENT_BASE/user-agreement"

    fun personalInfoUrl(): String = "$AGREEMENT_BASE/personal-info"

    fun thirdPartInfoUrl(): String = "$AGREEMENT_BASE/third-party-info"

    fun autoRenewalUrl(): String = "$AGREEMENT_BASE/auto-renewal"

    fun paymentAgreementUrl(): String = "$AGREEMENT_BASE/payment"
}
