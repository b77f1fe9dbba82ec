/*
 * Checks the router that the service loader hands out. Every route starts the route activity with
 * its link in the schema extra. A schema kept with setSchema waits for a resumed screen and opens
 * only once. A vendor push-click activity forwards its deep link together with the message ids.
 * Before each test, start installs the test app context and then resets the navigator, so a schema
 * kept by an earlier test cannot open here.
 */
package app.relink

import android.app.Activity
import android.content.Intent
import annotations.ClaymoreServiceLoader
import appenv.AppContext
import appenv.installTestAppContext
import com.pelneren.moss.business.router.impl.mainland.UmengMfrMessageActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The router's rules: where a route goes, the schema kept for later, and push clicks. */
@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    /**
     * A getter, so every use reads Robolectric's application afresh rather than holding one
     * instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val navigator get() = ClaymoreServiceLoader.loadFirst(Navigator::class.java)

    @Before
    fun start() {
        // AppContext must be installed before routing, because nextRoute compares each intent
        // against AppContext.routeActivity().
        installTestAppContext(app)
        navigator.reset()
    }

    /**
     * Pops the next activity the application started and asserts that it targets the route
     * activity; if nothing was started, the null intent makes this throw.
     */
    private fun nextRoute(): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AppContext.routeActivity().className(), intent.component?.className)
        return intent
    }

    @Test
    fun routesGoThroughTheRouteActivityAndWebLinksAsWebRoutes() {
        navigator.open(app, "hailuovideocn://setting")
        // open passes a link in the app's own scheme through unchanged as the schema extra.
        assertEquals("hailuovideocn://setting", nextRoute().getStringExtra(Navigator.EXTRA_SCHEMA))

        // An App Link host keeps its https link for the App Links handler.
        navigator.openUrl(app, "https://media.example/v?video_id=7")
        assertEquals("https://media.example/v?video_id=7", nextRoute().getStringExtra(Navigator.EXTRA_SCHEMA))

        // Any other web link becomes a "web" route carrying it.
        navigator.navigate(app, "https://app-download.example/?a=b")
        // The whole web link is percent-encoded into the url parameter: ':' becomes %3A, '/'
        // becomes %2F, '?' becomes %3F and '=' becomes %3D.
        assertEquals("hailuovideocn://web?url=https%3A%2F%2Fapp-download.example%2F%3Fa%3Db", nextRoute().getStringExtra(Navigator.EXTRA_SCHEMA))
    }

    @Test
    fun aKeptSchemaOpensOnceWhenHomeResumes() {
        // A plain activity, set up through resume, serves as the home screen.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        navigator.setSchema("hailuovideocn://campaign?feedId=1")

        // The first resume consumes the kept schema and starts the route from home itself, so the
        // intent is read from home's shadow, not the application's.
        navigator.notifyResumed(home)
        assertEquals("hailuovideocn://campaign?feedId=1", shadowOf(home).nextStartedActivity.getStringExtra(Navigator.EXTRA_SCHEMA))
        // The second resume finds nothing kept, so nothing more is started.
        navigator.notifyResumed(home)
        assertNull(shadowOf(home).nextStartedActivity)

        // With home up, an attribution's link opens at once.
        navigator.onRelink(Relink.MMRelink("hailuovideocn://detail?videoId=9", 10))
        // Unlike the kept-schema case, this route is started from the application and read from
        // its shadow.
        assertEquals("hailuovideocn://detail?videoId=9", nextRoute().getStringExtra(Navigator.EXTRA_SCHEMA))
    }

    @Test
    fun aVendorPushClickOpensItsDeepLinkWithTheMessageIds() {
        // Builds the JSON the click activity reads from its body extra: msg_id at the top, with
        // the deep link and the extra_params string inside extra.
        val body = JSONObject()
            .put("msg_id", "m1")
            .put("extra", JSONObject().put("deepLink", "hailuovideocn://detail?videoId=3").put("extra_params", "{\"k\":1}"))
        // setup runs the activity's create path, which parses the body and starts the route before
        // any assertion below.
        val click = Robolectric.buildActivity(
            UmengMfrMessageActivity::class.java,
            Intent(app, UmengMfrMessageActivity::class.java).putExtra("body", body.toString())
        ).setup().get()

        val route = nextRoute()
        assertEquals("hailuovideocn://detail?videoId=3", route.getStringExtra(Navigator.EXTRA_SCHEMA))
        assertEquals("m1", route.getStringExtra(Navigator.EXTRA_PUSH_MSG_ID))
        // extra_params arrives as its raw JSON string, not as parsed fields.
        assertEquals("{\"k\":1}", route.getStringExtra(Navigator.EXTRA_PUSH_PARAM))
        // The click activity finishes itself once it has forwarded the route.
        assertTrue(click.isFinishing)
    }
}
