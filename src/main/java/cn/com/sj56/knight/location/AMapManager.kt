/*
 * Runs one-shot location requests one at a time through a single AMap client. A request starts at
 * once when idle; otherwise it waits in a first-in, first-out queue. Each run ends on a result, an
 * error or a 20-second main-thread timeout, and each of these paths stops the client and starts
 * the next queued callback. The client exists only between ON_CREATE and ON_DESTROY.
 */
package cn.com.sj56.knight.location

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.com.sj56.knight.NightApplication
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import location.LatitudeLongitude
import location.LocationCallback
import java.util.LinkedList

class AMapManager:LifecycleEventObserver {
    private var locationClient: AMapLocationClient? = null
    /**
     * 0 means idle and 1 means a request is in flight; requestLocation sets it and
     * startNextRequest clears it.
     */
    private var state = 0
    private var callback:LocationCallback? = null
    private val handler = Handler(Looper.getMainLooper())
    private val queue = LinkedList<LocationCallback>()

    private fun startNextRequest() {
        Log.i("checkQueue", (!queue.isEmpty()).toString())
        state = 0
        callback = null
        if (!queue.isEmpty()) {
            val nextCallback = queue.poll()
            nextCallback?.let { requestLocation(it) }
        }
    }

    private fun onLocationResult(location: AMapLocation?) {
        // Drops the pending timeout so the request that just finished does not also get the
        // 20-second error later.
        handler.removeCallbacksAndMessages(null)
        if (location!!.errorCode == 0) {
            // The address text joins province, city, district, street, street number and POI name
            // with no separators.
            callback?.onLocation(LatitudeLongitude(location.latitude.toString(), location.longitude.toString(), location.province + location.city + location.district + location.street + location.streetNum + location.poiName, location.province))
            locationClient?.stopLocation()
            startNextRequest()
        } else {
            this.callback?.onError("location Error, ErrCode:" + location.errorCode + " ErrInfo:" + location.errorInfo)
            locationClient?.stopLocation()
            Log.e("AmapError","location Error, ErrCode:"
                    + location.errorCode + " ErrInfo:" + location.errorInfo)
            startNextRequest()
        }
    }

    private fun onTimeout(callBack: LocationCallback) {
        locationClient?.stopLocation()
        callBack.onError("超时20s")
        startNextRequest()
    }

    fun requestLocation(callBack: LocationCallback) {
        if (state == 0) {
            callback = callBack
            locationClient?.stopLocation()
            locationClient?.startLocation()
            state = 1
            // If no listener result arrives within 20000 ms, onTimeout fails this callback and
            // moves on to the queue.
            handler.postDelayed({onTimeout(callBack)}, 20000)
        } else {
            // While busy, the callback waits here; startNextRequest polls callbacks in arrival
            // order.
            queue.offer(callBack)
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> {
                locationClient = AMapLocationClient(NightApplication.getAppContext())
                val locationClientOption = AMapLocationClientOption()
                // Each startLocation yields a single uncached fix, which pairs with the one
                // callback per request.
                locationClientOption.isOnceLocation = true
                locationClientOption.isLocationCacheEnable = false
                locationClient?.setLocationOption(locationClientOption)
                locationClient?.setLocationListener {
                    onLocationResult(location = it)
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                locationClient?.stopLocation()
                locationClient?.onDestroy()
                locationClient = null
                callback = null
            }

            else -> {}
        }
    }
}
