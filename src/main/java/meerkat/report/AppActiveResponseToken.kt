package meerkat.report

import app.relink.model.RelinkResponse
import com.google.gson.reflect.TypeToken

// 解析 RelinkResponse 类型
internal class AppActiveResponseToken : TypeToken<RelinkResponse>()
