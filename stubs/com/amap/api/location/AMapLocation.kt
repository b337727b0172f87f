/*
 * Stand-in for AMap's location SDK (stubs/): one location result. errorCode 0 carries a fix,
 * any other code an error described by errorInfo.
 */
package com.amap.api.location

class AMapLocation {
    var errorCode = 0
    var errorInfo = ""
    var latitude = 0.0
    var longitude = 0.0
    var province = ""
    var city = ""
    var district = ""
    var street = ""
    var streetNum = ""
    var poiName = ""
}

fun interface AMapLocationListener {
    fun onLocationChanged(location: AMapLocation)
}

class AMapLocationClientOption {
    var isOnceLocation = false
    var isLocationCacheEnable = true
}
