package io

import com.google.gson.reflect.TypeToken
import app.network.response.BaseResp2
import app.wallet.CreditData

/**
 * Type token used to parse a [CreditData] response.
 */
class BeanRespToken : TypeToken<BaseResp2<CreditData>>()
