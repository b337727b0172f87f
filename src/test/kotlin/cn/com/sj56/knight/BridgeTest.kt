/*
 * Drives MainActivity's lifecycle and its Dart channels. onForeground reaches
 * knight.nativeToFlutter after launch, and again after the activity stops and starts. getLocation
 * with GPS disabled answers an error map, and an unregistered method gets no answer.
 */
package cn.com.sj56.knight

import android.content.Context
import android.location.LocationManager
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BridgeTest {

    @Test
    fun dartCallsReachTheirPluginAndHearOfForeground() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = Dart(controller.get())
        val fromNative = ArrayList<String>()
        MethodChannel(dart.messenger, "knight.nativeToFlutter").setMethodCallHandler { call, _ -> fromNative += call.method }
        assertEquals(listOf("onForeground"), fromNative)

        // Stopping the only started activity brings AppContext's count to zero, so the next start
        // counts as a return to the foreground.
        controller.pause().stop()
        controller.start().resume()
        assertEquals(listOf("onForeground", "onForeground"), fromNative)

        val locationManager = controller.get().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val gpsOff = mapOf("error" to "请开启定位服务", "errorLog" to "请开启定位服务")
        // No looper idle is needed, so this reply has to arrive synchronously.
        assertEquals(listOf(gpsOff), dart.call("getLocation"))
        // A name no plugin registered is never answered.
        assertEquals(emptyList<Any?>(), dart.call("unknown"))
    }
}
