/*
 * Subclassing TypeToken gives Gson a Type for KingkongEntrySectionConfig when parsing JSON.
 */
package com.pelneren.moss.business.setting.api.bean

import com.google.gson.reflect.TypeToken
import app.config3.KingkongEntrySectionConfig

class SettingBeanTypeToken : TypeToken<KingkongEntrySectionConfig>() {}
