/*
 * Gathers string helpers: hex encoding, MD5 of strings and OkHttp request bodies, finding the
 * first URL, JSON pretty-printing, and turning Markdown-style links into clickable spans. Hashing
 * runs through md5Hex, which digests the bytes and passes the result to bytesToHex. StringUtils
 * exposes null-safe emptiness and validity checks as static methods, and the top-level tagOf and
 * isValid share their logic with it.
 */
package com.pelneren.moss.common.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import appenv.AppContext
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.security.MessageDigest

/**
 * 字节数组转为十六进制字符串
 */
fun bytesToHex(src: ByteArray): String {
    val sb = StringBuilder()
    var v: Int
    var hv: String
    for (i in src) {
        // Masking with 0xFF maps a negative byte such as -1 to 255, so toHexString gives "ff"
        // rather than "ffffffff".
        v = i.toInt() and 0xFF
        hv = Integer.toHexString(v)
        // Values below 16 get a leading zero, so byte 10 becomes "0a" and every byte takes exactly
        // two hex digits.
        if (hv.length == 1) {
            sb.append(0)
        }
        sb.append(hv)
    }
    return sb.toString().trim { it <= ' ' }
}

/**
 * 从字符串中获取第一个url，提取不到返回空
 * @param str String
 * @return String?
 */
fun findFirstUrl(str: String?): String? {
    // A null input gives an empty string, while non-null text with no URL falls through to null.
    if (str == null) {
        return ""
    }
    // Accepts an http, https or ftp URL, or a host starting with www, each with an optional port
    // and path.
    val regex =
        "((http[s]{0,1}|ftp)://[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#\$%^&*+?:_/=<>]*)?)|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#\$%^&*+?:_/=<>]*)?)"
    val matches = Regex(regex).findAll(str)
    try {
        for (match in matches) {
            // Group 0 is the whole match, so the full URL text is returned.
            val url = match.groups.firstOrNull()?.value
            if (url != null) {
                return url
            }
        }
    } catch (e: Exception) {
    }
    return null
}

fun prettyPrintJson(response: String): String? {
    try {
        // Only text starting with a brace or bracket is parsed, so "[1,2]" comes back with one
        // element per line and four-space indent; other text, and text that fails to parse, is
        // returned unchanged.
        return when {
            response.startsWith("{") -> JSONObject(response).toString(4)
            response.startsWith("[") -> JSONArray(response).toString(4)
            else -> response
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return response;
}

/**
 * Char to int
 *
 * @param c
 * @return 字符对应的编码
 */
fun charToCode(c: Char): Int {
    return c.toInt()
}

/** 获取对象的类名 */
fun Any.simpleClassName(): String {
    return this.javaClass.simpleName
}

/** 判断字符串不为空白字符 */
fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

/** 判断字符串不为空 */
fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** 字符串的 md5 */
fun String.md5Of(): String = toByteArray().md5Hex()

/** 请求体的 md5 */
fun RequestBody.requestBodyMd5(): String {
    val buffer = Buffer()
    try {
        // Serializes the body into an in-memory buffer so its bytes can be hashed.
        writeTo(buffer)
    } catch (e: IOException) {
        e.printStackTrace()
        // If writing fails, the hash of the text "{}" is returned instead.
        return "{}".toByteArray().md5Hex()
    }
    return buffer.readByteArray().md5Hex()
}

fun ByteArray.md5Hex(): String {
    return try {
        // The 16-byte digest becomes 32 lowercase hex characters; any exception yields an empty
        // string.
        bytesToHex(MessageDigest.getInstance("MD5").digest(this))
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun renderMarkdownLinks(source: CharSequence): CharSequence {
    val ssb = SpannableStringBuilder(source)
    
    val pattern = Regex("\\[([^\\]]+)\\]\\(([^\\)]+)\\)")
    // 从后往前替换，避免替换后前面的下标错位
    val matches = pattern.findAll(source).toList().reversed()
    
    for (match in matches) {
        val linkText = match.groupValues[1]
        val linkUrl = match.groupValues[2]
        val start = match.range.first
        // range.last is inclusive, so one is added to get the exclusive end that replace and
        // setSpan expect.
        val end = match.range.last + 1
        
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    // Each click hands the captured URL and the clicked view's context to
                    // AppContext; exceptions are printed, not thrown.
                    AppContext.get().init(widget.context, linkUrl)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getColorCompat(R.color.brand_01)
            }
        }
        
        // For "[docs](u)" at 0, chars 0 to 9 become "docs" and the span then covers 0 to 4.
        ssb.replace(start, end, linkText)
        ssb.setSpan(clickableSpan, start, start + linkText.length, 
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    
    return ssb
}

/** Log tag for an object: its class's simple name. */
fun tagOf(any: Any): String = any.simpleClassName()

/** Present, not blank, and not the text "null" that a JSON null turns into. */
fun CharSequence?.isValid(): Boolean = StringUtils.isValid(this)

/** The string checks gathered under one name, the way callers reach them (StringUtils.isNotEmpty ...). */
object StringUtils {
    // @JvmStatic lets Java call these as StringUtils.isEmpty(...) instead of going through
    // INSTANCE.
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun isNotNullOrEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** Present, not blank, and not the text "null" that a JSON null turns into. */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = !text.isNullOrBlank() && text.toString() != "null"

    /** A type/subtype pair such as "image/png". */
    @JvmStatic
    fun isValidMimeType(text: String?): Boolean =
        text != null && Regex("^[\\w.+-]+/[\\w.+*-]+$").matches(text.substringBefore(';').trim())

    /** Log tag for an object: its class's simple name. */
    @JvmStatic
    fun tagOf(any: Any): String = com.pelneren.moss.common.util.tagOf(any)
}
