/*
 * Describes a sign-in-with-Google credential request for the androidx credentials API and converts
 * it to and from a Bundle. The constructor builds its request bundles through createBundle and
 * rejects an empty server client id. Builder collects the optional hosted domain filter and nonce
 * before calling the constructor. fromBundle and parseBundle read the same keys back into a new
 * instance.
 */
package identity.googleid.option

import android.os.Bundle
import androidx.annotation.NonNull
import androidx.credentials.GetCustomCredentialOption
import annotations.DslEntry

/**
 * The same bundle contents are built twice, once as the request data and once as the candidate
 * query data, both with auto-select on.
 */
public class SignInWithGoogleOption constructor(
    public val serverClientId: String,
    public val hostedDomainFilter: String?,
    public val nonce: String?,
) :
    GetCustomCredentialOption(
        "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
        createBundle(serverClientId, hostedDomainFilter, nonce, true),
        createBundle(serverClientId, hostedDomainFilter, nonce, true),
        true, true,
    ) {

    init {
        // Guards both direct construction and Builder.build, since both pass through here.
        require(serverClientId.isNotEmpty()) { "serverClientId should not be empty" }
    }

    public class Builder(@param:NonNull private val serverClientId: String) {
        /**
         * These stay null unless set, and are then written to the bundle as null string entries.
         */
        private var hostedDomainFilter: String? = null
        private var nonce: String? = null

        public fun setHostedDomainFilter(@NonNull hostedDomainFilter: String): Builder {
            this.hostedDomainFilter = hostedDomainFilter
            return this
        }

        public fun setNonce(nonce: String?): Builder {
            this.nonce = nonce
            return this
        }

        public fun build(): SignInWithGoogleOption {
            return SignInWithGoogleOption(serverClientId, hostedDomainFilter, nonce)
        }
    }

    public companion object {
        @DslEntry
        @JvmStatic
        @Throws(ButtonAction::class)
        public fun fromBundle(@NonNull data: Bundle): SignInWithGoogleOption {
            return parseBundle(data)
        }

        @DslEntry
        @JvmStatic
        @Suppress("deprecation")
        public fun createBundle(
            @NonNull serverClientId: String,
            hostedDomainFilter: String?,
            nonce: String?,
            autoSelectEnabled: Boolean,
        ): Bundle {
            // parseBundle reads back the client id, nonce and filter keys written here; it never
            // reads the auto-select or subtype entries.
            val bundle = Bundle()
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID",
                serverClientId,
            )
            bundle.putString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE", nonce)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER", hostedDomainFilter,
            )
            // Auto-select is always stored as enabled, whatever autoSelectEnabled says
            bundle.putBoolean("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_AUTO_SELECT_ENABLED", true)
            bundle.putString(
                "com.google.android.libraries.identity.googleid.BUNDLE_KEY_GOOGLE_ID_TOKEN_SUBTYPE",
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_SIWG_CREDENTIAL",
            )
            return bundle
        }

        @JvmStatic
        @DslEntry
        @Suppress("deprecation")
        @Throws(ButtonAction::class)
        public fun parseBundle(@NonNull data: Bundle): SignInWithGoogleOption {
            try {
                // A missing client id makes !! throw, which the catch below turns into a
                // ButtonAction; a missing nonce or filter just becomes null.
                val serverClientId =
                    data.getString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_SERVER_CLIENT_ID")!!
                val nonce = data.getString("com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_NONCE")
                val hostedDomainFilter = data.getString(
                    "com.google.android.libraries.identity.googleid.siwg.BUNDLE_KEY_HOSTED_DOMAIN_FILTER",
                )
                return SignInWithGoogleOption(
                    serverClientId, hostedDomainFilter, nonce,
                )
            } catch (e: Exception) {
                // Every failure leaves here wrapped with the original exception as its argument,
                // including the empty-id check in init.
                throw ButtonAction(e)
            }
        }
    }
}
