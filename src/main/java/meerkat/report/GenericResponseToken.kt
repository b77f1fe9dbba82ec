package meerkat.report

import com.google.gson.reflect.TypeToken

// 解析任意类型的响应
internal class GenericResponseToken : TypeToken<Any>()
