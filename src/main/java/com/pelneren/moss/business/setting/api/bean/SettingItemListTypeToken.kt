/*
 * Subclassing TypeToken keeps List<BannerBean>'s element type past erasure for Gson parsing.
 */
package com.pelneren.moss.business.setting.api.bean

import banner.BannerBean
import com.google.gson.reflect.TypeToken

class SettingItemListTypeToken : TypeToken<List<BannerBean>>()
