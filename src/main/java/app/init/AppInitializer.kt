/*
 * Sets out a push channel's contract: init sets the channel up, and getDeviceToken and
 * dispatchMessage serve it afterwards. The default bodies return empty strings or do nothing, so
 * an implementation overrides only what it supports.
 */
package app.init

import android.content.Context
import app.push.PushBean

/**
 * A push channel's set-up (PushInitHelperMainland; NoOpAppInitializer where none is built in),
 * started by the app's start-up once privacy consent is given.
 */
interface AppInitializer {
    fun getDefaultName(): String = ""

    fun init(context: Context)

    /** The token the channel registered this device under; empty until it has one. */
    fun getDeviceToken(): String = ""

    /** Shows a message that the channel received. */
    fun dispatchMessage(context: Context, pushBean: PushBean) {}
}
