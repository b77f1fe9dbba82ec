package com.dorteto.video.wxapi

import com.pelneren.moss.business.wallet.impl.mainland.wechat.BaseWXPayEntryActivity

/**
 * The entry WeChat Pay answers through (declared under the app id's `wxapi.WXPayEntryActivity`
 * in the manifest): BaseWXPayEntryActivity hands the PayResp to the payment flow.
 */
class WXPayEntryActivity : BaseWXPayEntryActivity()
