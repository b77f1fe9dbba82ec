/*
 * Helpers that copy a content Uri or an input stream into one fixed file in the app cache, hash a
 * file with the Alibaba OSS SDK's MD5 helper, and cut names out of path strings. copyUriToCache
 * opens the input stream, passes it to copyStreamToCache and closes it afterwards, while
 * copyStreamToCache only reads it to the end and never closes it.
 */
package app.common3

import android.content.Context
import android.net.Uri
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@Throws(IOException::class)
fun copyStreamToCache(context: Context, `is`: InputStream?, name: String?): File? {
    var out_file: File? = null
    if (`is` != null) {
        val buf = ByteArray(1024 * 8)
        var len = 0
        val cache = context.cacheDir.absolutePath
        // Every call writes to the same cache file and deletes any earlier copy first, so a later
        // copy replaces the file an earlier caller received.
        out_file =  File(cache,"md5")
        if(out_file.exists())out_file.delete()
        val out: OutputStream = FileOutputStream(out_file)
        while (`is`.read(buf).also { len = it } != -1) {
            out.write(buf, 0, len)
        }
        out.flush()
        try {
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return out_file
}

/**
 * Returns null for a Uri without an authority, or when opening or copying fails, because every
 * exception is swallowed here.
 */
fun copyUriToCache(context: Context,uri:Uri,name: String?):File?{
    var out_file:File? = null
    if(uri.authority!=null){
        var ins: InputStream? = null
        try {
            ins = context.contentResolver.openInputStream(uri)
            out_file = copyStreamToCache(context,ins,name)
        }catch (e:java.lang.Exception){

        }finally {
            try {
                ins?.close()
            }catch (e:Exception){}
        }
    }
    return out_file
}

/**
 * Returns null for a null file, a directory or a missing file, or when hashing throws.
 */
fun md5(file:File?):String?{
    var ret:String? = null
    if(file==null)return null
    if(!file.isFile)return null
    try {
        ret = BinaryUtil.calculateMd5Str(file.path)
    }catch (e:Exception){
        e.printStackTrace()
    }
    return ret
}

/**
 * Uses the first '/' and the first '.', so "a/b.jpg" gives "b" and "a/b/c.txt" gives "b/c". With
 * no '/', or with the dot before it, the result is empty.
 */
fun getBaseName(path:String):String{
    var ret = ""
    val last = path.indexOf("/")
    val point = path.indexOf(".")
    if(last!=-1 && point !=-1 && point > last){
        ret = path.substring(last+1,point)
    }
    return ret
}

/**
 * Returns everything after the first '/': "a/b.txt" gives "b.txt", and a path without '/' gives
 * "".
 */
fun getFileName(path:String):String{
    var ret = ""
    val last = path.indexOf("/")
    val point = path.length
    if(last!=-1){
        ret = path.substring(last+1,point)
    }
    return ret
}
