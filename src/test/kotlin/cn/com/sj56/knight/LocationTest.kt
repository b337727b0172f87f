/*
 * Tests the location calls over the Dart bridge against a shadow LocationManager. setFix plants a
 * GPS fix whose extras carry the address parts. getLocation answers latitude and longitude as
 * strings, getLocationAddr answers either the province or the whole address, and with no fix an
 * error message and an error log arrive. Replies come only after the main looper is idled. The
 * last test uses AMapManager directly to show that unanswered requests each time out after 20 s,
 * one after another.
 */
package cn.com.sj56.knight

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import cn.com.sj56.knight.location.AMapManager
import location.LatitudeLongitude
import location.LocationCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LocationTest {
    private val locationManager =
        RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Built in a field initializer, so each test method gets a fresh activity and engine.
     */
    private val dart = Dart(Robolectric.buildActivity(MainActivity::class.java).setup().get())

    private fun setFix() {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.23
            longitude = 121.47
            extras = Bundle().apply {
                putString("province", "上海市")
                putString("city", "上海市")
                putString("district", "黄浦区")
                putString("street", "南京东路")
                putString("streetNum", "1号")
                putString("poiName", "外滩")
            }
        }
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    @Test
    fun getLocationAnswersTheFix() {
        setFix()
        val replies = dart.call("getLocation")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(mapOf("latitude" to "31.23", "longitude" to "121.47")), replies)
    }

    @Test
    fun getLocationAddrAnswersProvinceOrFullAddressInOrder() {
        setFix()
        val province = dart.call("getLocationAddr", true)
        val full = dart.call("getLocationAddr", false)
        // Nothing is answered before the idle, so both requests are queued; the asserts below
        // expect each list to get its own reply.
        assertEquals(emptyList<Any?>(), full)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(mapOf("addr" to "上海市")), province)
        // The full address joins province, city, district, street, streetNum and poiName with no
        // separators.
        assertEquals(listOf(mapOf("addr" to "上海市上海市黄浦区南京东路1号外滩")), full)
    }

    @Test
    fun noFixAnswersAnError() {
        val replies = dart.call("getLocation")
        shadowOf(Looper.getMainLooper()).idle()
        val reply = replies.single() as Map<*, *>
        assertEquals("您当前位置信号差，请移动至信号佳的位置", reply["error"])
        assertEquals("location Error, ErrCode:1 ErrInfo:no GPS fix", reply["errorLog"])
    }

    @Test
    fun unansweredRequestsTimeOutOneAfterAnother() {
        // Without ON_CREATE the manager has no client, so only the 20 s timeout answers.
        val manager = AMapManager()
        val errors = ArrayList<String>()
        val callback = object : LocationCallback {
            override fun onLocation(latitudeLongitude: LatitudeLongitude) {}
            override fun onError(failStr: String) { errors += failStr }
        }
        manager.requestLocation(callback)
        manager.requestLocation(callback)
        // At 19 999 ms the first timeout is 1 ms short; the next 1 ms fires only the first,
        // because the second request's 20 s starts after the first one ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19_999))
        assertEquals(emptyList<String>(), errors)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(listOf("超时20s"), errors)
        // Another 20 s fires the second timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(listOf("超时20s", "超时20s"), errors)
    }
}
