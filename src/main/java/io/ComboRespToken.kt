package io

import com.google.gson.reflect.TypeToken
import app.network.response.BaseResp2
import app.wallet.CreditResp

/**
 * Type token used to parse a [CreditResp] response.
 */
class ComboRespToken : TypeToken<BaseResp2<CreditResp>>()
