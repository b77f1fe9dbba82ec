/*
 * One shared Gson; toJsonObject throws from asJsonObject when the value's JSON is not an object.
 */
package com.garsaren.blackbox.util

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * The Gson the cloud-task client reads and writes its messages with.
 */
object Json {
    val gson: Gson = Gson()
}

fun toJsonObject(value: Any): JsonObject = Json.gson.toJsonTree(value).asJsonObject
