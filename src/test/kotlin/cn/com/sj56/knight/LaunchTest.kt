/*
 * Covers the splash flow under Robolectric. Creating the app sets NightApplication's context and
 * the maps SDK privacy flags. The launcher intent must name SplashActivity. A first launch shows
 * the agreement dialog, whose web view loads the agreement and toggles a loading layout as a page
 * starts and finishes. Agreeing dismisses the dialog, stores consent, starts MainActivity and
 * finishes the splash. Disagreeing only finishes the splash. A stored consent skips the dialog and
 * goes straight to MainActivity.
 */
package cn.com.sj56.knight

import android.view.View
import android.webkit.WebView
import app.agreement.AgreementStore
import com.amap.api.maps.MapsInitializer
import common.AppContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private val app = RuntimeEnvironment.getApplication() as NightApplication

    /**
     * The manifest's launcher is asserted before the build, so every test fails early if the
     * launcher changes.
     */
    private fun launch(): SplashActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun appStartsOnTheSplashWithTheAgreement() {
        assertSame(app, NightApplication.getAppContext())
        assertTrue(MapsInitializer.privacyAgreed && MapsInitializer.privacyShown)
        val splash = launch()
        // The splash is current because AppContext records each activity on create and on resume.
        assertSame(splash, AppContext.getInstance().currentActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val webView = dialog.findViewById<WebView>(R.id.wv_privacy_agreement)
        assertEquals("https://privacy.example/agreement", shadowOf(webView).lastLoadedUrl)
        val loading = dialog.findViewById<View>(R.id.loading_layout)
        // The client callbacks are called directly, because the shadow web view never loads a page
        // by itself.
        shadowOf(webView).webViewClient.onPageStarted(webView, null, null)
        assertEquals(View.VISIBLE, loading.visibility)
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun agreeStoresConsentAndOpensMain() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AgreementStore(app).isAgreed())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(AgreementStore(app).isAgreed())
    }

    @Test
    fun laterLaunchGoesStraightToMain() {
        // Robolectric resets preferences between tests, so only this test starts with consent
        // already stored.
        AgreementStore(app).setAgreed(true)
        val splash = launch()
        // Null, because no dialog has been shown in this test.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
