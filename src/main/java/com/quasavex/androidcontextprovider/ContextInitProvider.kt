/*
 * Uses a ContentProvider's onCreate as a startup hook that hands the Context to AppContextHolder;
 * the provider serves no data.
 */
package com.quasavex.androidcontextprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.util.Log
import appcontext.AppContextHolder

class ContextInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        // Without a Context there is nothing to initialize, so false is returned and
        // AppContextHolder is left unset.
        val context = this.context ?: return false
        AppContextHolder.initialize(context)
        Log.d("ContextInitProvider", "ContextProvider initialized")
        return true
    }

    /**
     * Every data operation is a no-op: zero rows deleted or updated, and null for type, insert and
     * query.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
