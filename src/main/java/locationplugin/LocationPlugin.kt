/*
 * Answers two Flutter method-channel calls, one for coordinates and one for an address, by asking
 * an AMapManager for a location and replying through MethodChannel.Result. When built, it adds the
 * manager as a lifecycle observer of the current activity if that is a FragmentActivity; otherwise
 * it only writes a log line. Each request gets its own callback object that holds that call's
 * result, so the asynchronous reply goes back to the caller that asked. Failures are also sent
 * with success, as a map with error and errorLog keys, so Dart code must check for those keys.
 */
package locationplugin

import android.content.Context
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import common.AppContext
import common.Logger
import app.channel.ActionRegistry
import app.channel.ChannelPlugin
import cn.com.sj56.knight.location.AMapManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import location.LatitudeLongitude
import location.LocationCallback

/**
 * 定位插件实现
 */
class LocationPlugin : ChannelPlugin() {
    private var mapManager: AMapManager? = AMapManager()

    init {
        // The manager is added as an observer only for a FragmentActivity; in any other case it is
        // never added but still serves requests.
        if (AppContext.getInstance().getCurrentActivity() is FragmentActivity) {
            val activity = AppContext.getInstance().getCurrentActivity() as FragmentActivity
            activity.lifecycle.addObserver(mapManager!!)
        } else {
            Logger.log("FlutterChannel", "当前页面不适配LocationPlugin")
        }
    }

    /**
     * Only these two names are registered, and handleMethodCall sends no reply for any other
     * method name.
     */
    override fun initialize(registry: ActionRegistry) {
        registry.register("getLocation")
        registry.register("getLocationAddr")
    }

    override fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method.equals("getLocation")) {
            val locationManager =
                AppContext.getInstance().getCurrentActivity()
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With GPS off, the call replies at once with the same text under both keys and never
            // starts a location request; getLocationAddr has no such check.
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                //未打开GPS
                val map = HashMap<String, String>()
                val warnStr = "请开启定位服务"
                map["error"] = warnStr
                map["errorLog"] = warnStr
                result.success(map)

                Logger.log("FlutterChannel", "[LocationPlugin][EVENT_GET_LOCATION][fail]未开启定位服务")
                return
            }
            // The callback keeps this result, so the later location reply reaches this caller.
            mapManager?.requestLocation(LocationResultCallback(result))
        } else if (call.method.equals("getLocationAddr")) {
            mapManager?.requestLocation(AddressResultCallback(call, result))
        }
    }

    /**
     * 普通定位结果回调
     */
    private class LocationResultCallback(private val result: MethodChannel.Result) :
        LocationCallback {

        /**
         * Sends only the coordinates and drops the address fields, so a reply looks like a map
         * with longitude and latitude strings.
         */
        override fun onLocation(latitudeLongitude: LatitudeLongitude) {
            val map = HashMap<String, String>()
            map["longitude"] = latitudeLongitude.longitude
            map["latitude"] = latitudeLongitude.latitude
            result.success(map)

            Logger.log("FlutterChannel", "[LocationPlugin][EVENT_GET_LOCATION][success]$map")
        }

        override fun onError(failStr: String) {
            val map = HashMap<String, String>()
            // The user sees a fixed weak-signal hint, while errorLog carries the raw failStr.
            map["error"] = "您当前位置信号差，请移动至信号佳的位置"
            map["errorLog"] = failStr
            result.success(map)

            Logger.log("FlutterChannel", "[LocationPlugin][EVENT_GET_LOCATION][fail]$failStr")
        }

    }

    /**
     * 地址定位结果回调
     */
    private class AddressResultCallback(
            private val call: MethodCall,
            private val result: MethodChannel.Result
    ) : LocationCallback {

        override fun onLocation(latitudeLongitude: LatitudeLongitude) {
            // Expects the call's arguments to be a Boolean: true replies with the province text,
            // false with the full address string.
            val province = call.arguments as Boolean

            val map = HashMap<String, String>()
            if (province)
                map["addr"] = latitudeLongitude.provinceStr
            else
                map["addr"] = latitudeLongitude.locationString

            result.success(map)
            Logger.log("FlutterChannel", "[LocationPlugin][EVENT_GET_ADDR][success]$map")
        }

        override fun onError(failStr: String) {
            val map = HashMap<String, String>()
            map["error"] = "您当前位置信号差，请移动至信号佳的位置"
            map["errorLog"] = failStr
            result.success(map)

            // Logs the whole map, so both the user hint and failStr appear in the log line.
            Logger.log("FlutterChannel", "[LocationPlugin][EVENT_GET_ADDR][fail]$map")
        }

    }


}
