// Stand-in part of the local API server (see LocalApiServer.kt): the wallet's charge paths. A
// purchase makes a charge of a combo of "wallet_combos" for the signed-in user ("charges", status 0:
// unpaid). Only the billing side settles a charge (status 1), and there is no billing service here:
// a charge stays unpaid unless a test's own call settles it in the state. Discount codes are those
// of "discount_codes"; a gift card of "gift_cards" adds its credits to the wallet once. The packages on sale are the combos (those with "credits" are also the credit packs); the app's promotion ("promotion") offers
// some of them for a while.
package localapi

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

object WalletRoutes {
    const val CODE_NO_SUCH_COMBO = 20001
    const val CODE_INVALID_DISCOUNT = 20011
    const val CODE_INVALID_GIFT_CARD = 20021

    fun install(server: LocalApiServer) {
        server.route("/v1/api/charge/pay_privilege_combo") { call ->
            val userId = call.requireUser()
            val combo = call.json.getAsJsonObject("privilegeCombo") ?: throw ApiError(400, "missing privilegeCombo")
            val comboId = combo.get("comboID")?.asString ?: throw ApiError(400, "missing comboID")
            call.state.edit {
                val known = obj("wallet_combos").getAsJsonObject(comboId) ?: throw ApiError(CODE_NO_SUCH_COMBO, "no such combo")
                val discount = call.param("discountCode")
                if (discount != null && !obj("discount_codes").has(discount)) throw ApiError(CODE_INVALID_DISCOUNT, "invalid discount code")
                val chargeId = "ch-" + UUID.randomUUID().toString().take(8)
                obj("charges").add(chargeId, JsonObject().apply {
                    addProperty("user_id", userId)
                    addProperty("combo_id", comboId)
                    addProperty("pay_amount", combo.get("payAmount")?.asLong ?: 0L)
                    addProperty("subscribe", call.param("subscribe") == "true")
                    addProperty("charge_type", call.param("chargeType")?.toIntOrNull() ?: 0)
                    addProperty("status", 0)
                })
                JsonObject().apply {
                    addProperty("chargeID", chargeId)
                    add("productID", known.get("productID"))
                    add("offerID", combo.get("offerID"))
                    addProperty("aliJumpUrl", "charge_id=$chargeId&total_amount=${combo.get("payAmount")?.asLong ?: 0L}")
                    addProperty("jumpUrl", "charge_id=$chargeId")
                }
            }
        }
        server.route("/v1/api/charge/get_charge_status") { call ->
            val userId = call.requireUser()
            val charge = call.state.snapshot("charges").asJsonObject.getAsJsonObject(call.require("chargeID"))
                ?.takeIf { it.get("user_id").asString == userId } ?: throw ApiError(404, "no such charge")
            JsonObject().apply { add("status", charge.get("status")) }
        }
        server.route("/v2/api/charge/combo/promo_package") { call ->
            JsonObject().apply {
                add("packages", JsonArray().apply {
                    call.state.snapshot("wallet_combos").asJsonObject.entrySet().forEach { (id, combo) -> add(pkg(id, combo.asJsonObject)) }
                })
                addProperty("promoCode", "")
            }
        }
        server.route("/v1/api/charge/combo/credit_combo_list") { call ->
            JsonObject().apply {
                add("creditComboList", JsonArray().apply {
                    call.state.snapshot("wallet_combos").asJsonObject.entrySet().filter { it.value.asJsonObject.has("credits") }.forEach { (id, combo) ->
                        val c = combo.asJsonObject
                        add(JsonObject().apply {
                            addProperty("comboID", id.toLong())
                            add("productID", c.get("productID"))
                            add("amount", c.get("price"))
                            add("credit", c.get("credits"))
                            add("additionalCredit", c.get("bonusCredits"))
                            addProperty("currency", "¥")
                        })
                    }
                })
            }
        }
        server.route("/v1/api/charge/combo/app/promotion") { call ->
            val promotion = call.state.snapshot("promotion").asJsonObject
            val combos = call.state.snapshot("wallet_combos").asJsonObject
            JsonObject().apply {
                add("promotionList", JsonArray().apply {
                    promotion.getAsJsonArray("comboIDs")?.forEach { id ->
                        combos.getAsJsonObject(id.asString)?.let { combo ->
                            add(JsonObject().apply {
                                add("subscription", pkg(id.asString, combo))
                                add("promotionUrl", promotion.get("promotionUrl"))
                            })
                        }
                    }
                })
                add("promoType", promotion.get("promoType"))
                add("durationSeconds", promotion.get("durationSeconds"))
                add("expireTime", promotion.get("expireTime"))
            }
        }
        server.route("/v1/api/charge/gift_card/redeem") { call ->
            val userId = call.requireUser()
            val code = call.require("code")
            call.state.edit {
                val card = obj("gift_cards").getAsJsonObject(code)?.takeIf { !it.has("used_by") }
                    ?: throw ApiError(CODE_INVALID_GIFT_CARD, "invalid gift card")
                card.addProperty("used_by", userId)
                val wallet = obj("account_wallets").getAsJsonObject(userId)
                    ?: JsonObject().also { obj("account_wallets").add(userId, it) }
                val credits = (wallet.get("dCoin")?.asString?.toLongOrNull() ?: 0L) + card.get("credits").asLong
                wallet.addProperty("dCoin", credits.toString())
                JsonObject().apply { addProperty("credits", credits) }
            }
        }
        server.route("/v2/api/charge/validate_app_discount_code") { call ->
            call.requireUser()
            call.state.snapshot("discount_codes").asJsonObject.getAsJsonObject(call.require("discountCode"))
                ?: throw ApiError(CODE_INVALID_DISCOUNT, "invalid discount code")
        }
    }

    /** A combo as the app's PackageBean reads it. */
    private fun pkg(id: String, combo: JsonObject) = JsonObject().apply {
        addProperty("comboID", id.toLong())
        add("productID", combo.get("productID"))
        add("name", combo.get("name"))
        add("price", combo.get("price"))
        add("originalPrice", combo.get("originalPrice"))
        add("privilegeType", combo.get("privilegeType"))
        add("durationType", combo.get("durationType"))
        add("buttonType", combo.get("buttonType"))
        addProperty("currency", "¥")
    }
}
