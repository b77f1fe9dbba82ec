package com.dorteto.video.wxapi

/**
 * The entry the WeChat OpenSDK starts (declared under the app id's `wxapi.WXEntryActivity` in the
 * manifest): share answers and messages opened from WeChat, handled by WeChatShareReturnActivity.
 */
class WXEntryActivity : WeChatShareReturnActivity()
