/*
 * Subclassing TypeToken keeps List<String>'s element type past erasure so Gson can parse string
 * lists.
 */
package com.pelneren.moss.business.setting.api.bean

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
