/*
 * Walks through a first launch and prints each step: the launcher activity, the agreement dialog
 * and its page, a tap on agree, and the activity the splash starts. It then builds MainActivity
 * with a Dart-side handler on knight.nativeToFlutter, plants a GPS fix in the shadow
 * LocationManager, and calls getLocation over knight.flutterToNative. Nothing is asserted; the
 * printed output is the result.
 */
package cn.com.sj56.knight

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as Android does and prints what happens; run alone (see the README).
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        println("launcher activity: ${launch.component!!.className}")
        // setup drives create, start, resume and visible, so the agreement dialog is already
        // showing on the next line.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        val page = shadowOf(dialog.findViewById<WebView>(R.id.wv_privacy_agreement)).lastLoadedUrl
        println("agreement dialog showing: ${dialog.isShowing}, page: $page")
        println("tapping \"${dialog.findViewById<android.widget.TextView>(R.id.tv_agree).text}\"")
        // The tap on agree is what starts the next activity, which the shadow then records.
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        val next = shadowOf(splash).nextStartedActivity
        println("splash finishing: ${splash.isFinishing}; started: ${next.component!!.className}")

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val dart = main.flutterEngine.dartExecutor.dartMessenger
        MethodChannel(dart, "knight.nativeToFlutter").setMethodCallHandler { call, _ -> println("Dart received: ${call.method}") }
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47 })
        MethodChannel(dart, "knight.flutterToNative").invokeMethod("getLocation", null) { println("Dart got getLocation: $it") }
        // Replies posted to the main looper print only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
