/*
 * Stand-in for AMap's location SDK (stubs/): AMap's servers can't be reached here, so a start takes
 * the GPS provider's fix from Android's LocationManager, with its address parts from the fix's
 * extras (keys named as AMapLocation's fields), and hands the listener one result on the main looper
 * (the once-only, uncached mode the app sets).
 */
package com.amap.api.location

import android.content.Context
import android.location.LocationManager
import android.os.Handler
import android.os.Looper

class AMapLocationClient(private val context: Context?) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: AMapLocationListener? = null

    /**
     * The option is ignored here, whereas AMap's client applies it, for example once-only
     * location.
     */
    fun setLocationOption(option: AMapLocationClientOption) {
    }

    fun setLocationListener(listener: AMapLocationListener) {
        this.listener = listener
    }

    fun startLocation() {
        val locationManager = context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        val location = AMapLocation()
        if (fix == null) {
            location.errorCode = ERROR_NO_FIX
            location.errorInfo = "no GPS fix"
        } else {
            location.latitude = fix.latitude
            location.longitude = fix.longitude
            fix.extras?.run {
                location.province = getString("province", "")
                location.city = getString("city", "")
                location.district = getString("district", "")
                location.street = getString("street", "")
                location.streetNum = getString("streetNum", "")
                location.poiName = getString("poiName", "")
            }
        }
        handler.post { listener?.onLocationChanged(location) }
    }

    fun stopLocation() {
        handler.removeCallbacksAndMessages(null)
    }

    fun onDestroy() {
        stopLocation()
        listener = null
    }

    private companion object {
        const val ERROR_NO_FIX = 1
    }
}
