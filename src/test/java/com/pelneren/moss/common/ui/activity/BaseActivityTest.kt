/*
 * Checks behaviour that BaseActivity gives its subclasses, using SlideActivity, a small subclass:
 * its enter and exit transitions, the light status bar flag, and how permission requests are
 * answered through a PermissionResultListener. Each test builds its own activity after `start` has
 * initialized the language manager. The last test uses the same activity only as a context for a
 * RoundCornerImageView, and records the layers it saves while drawing.
 */
package com.pelneren.moss.common.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.view.WindowCompat
import app.ui.context.PermissionResultListener
import com.pelneren.moss.common.ui.roundcorner.RoundCornerImageView
import com.pelneren.moss.common.util.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import language.LanguageManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import theme.NightModeSetting

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * Overrides exactly the three settings the tests check: the slide transition, the light status
     * bar and the night mode.
     */
    class SlideActivity : BaseActivity() {
        override val transitionConfig = ActivityTransition.SLIDE_RIGHT
        override val statusBarLight = true
        override val nightMode = NightModeSetting.FollowAppSetting
    }

    /**
     * Appends one (permissions, results) pair per callback in call order, so the tests can read
     * answers by their position.
     */
    private class Recorder : PermissionResultListener {
        val results = mutableListOf<Pair<List<String>, List<Int>>>()
        override fun onPermissionResult(permissions: Array<String>, grantResults: IntArray) {
            results += permissions.toList() to grantResults.toList()
        }
    }

    @Before
    fun start() {
        // What the app's start does before any screen opens.
        LanguageManager.init2(RuntimeEnvironment.getApplication())
    }

    @Test
    fun screenAppliesItsTransitionsAndLightStatusBar() {
        val activity = Robolectric.buildActivity(SlideActivity::class.java).setup().get()
        val shadow = shadowOf(activity)
        // The enter animation is already pending after `setup()`, before anything else happens.
        assertEquals(R.anim.common_slide_enter_right, shadow.pendingTransitionEnterAnimationResourceId)
        assertTrue(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)

        // Finishing is what sets the pending exit animation, so the check must come after
        // `finish()`.
        activity.finish()
        assertEquals(R.anim.common_slide_exit_right, shadow.pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun permissionRequestsAnswerGrantedAtOnceAndAskForTheRest() {
        // Granted before the activity is built, so the request below finds READ_MEDIA_IMAGES
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = Robolectric.buildActivity(SlideActivity::class.java).setup().get()
        val recorder = Recorder()

        // The permissions split in two: the granted one is answered at once through the recorder,
        // and only the rest go to the system request.
        activity.requestPermissionsWithCallback(
            activity, arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), false, recorder
        )
        // The granted one is answered at once; only the camera is asked for.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES) to listOf(PackageManager.PERMISSION_GRANTED), recorder.results.single())
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)

        // The request code recorded by the shadow matches the pending request, so the recorder
        // gets a second entry for the camera.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(listOf(Manifest.permission.CAMERA) to listOf(PackageManager.PERMISSION_GRANTED), recorder.results[1])

        // A result for a request code nobody is waiting for is ignored.
        activity.onRequestPermissionsResult(request.requestCode + 1, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Still two entries: the unmatched code added nothing.
        assertEquals(2, recorder.results.size)
    }

    @Test
    fun aDenialThatMayNotBeAskedAgainIsReportedAsNeverAsk() {
        val activity = Robolectric.buildActivity(SlideActivity::class.java).setup().get()
        val recorder = Recorder()
        activity.requestPermissionsWithCallback(activity, arrayOf(Manifest.permission.CAMERA), false, recorder)
        val request = shadowOf(activity).lastRequestedPermission
        // The shadow reports no rationale to show, so this denial is treated as one that may not
        // be asked again.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Worked number: PERMISSION_DENIED is -1, so a never-ask denial comes back as -2.
        assertEquals(PackageManager.PERMISSION_DENIED - 1, recorder.results.single().second.single())
    }

    @Test
    fun aRadiusSetAfterLayoutRoundsTheWholeView() {
        val activity = Robolectric.buildActivity(SlideActivity::class.java).setup().get()
        val image = RoundCornerImageView(activity)
        // The view is laid out before the radius is set, which is the order the test name
        // describes.
        image.layout(0, 0, 100, 80)
        image.setRadius(8f)
        val layers = mutableListOf<RectF>()
        // An anonymous Canvas that records the bounds of each `saveLayer` while still saving the
        // layer.
        image.draw(object : Canvas() {
            override fun saveLayer(bounds: RectF?, paint: Paint?): Int = super.saveLayer(bounds, paint).also { layers += RectF(bounds) }
        })
        // The rounded layer covers the view, so its content is not clipped away.
        assertEquals(RectF(0f, 0f, 100f, 80f), layers.first())
    }
}
