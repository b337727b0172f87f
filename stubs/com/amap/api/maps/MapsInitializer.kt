/*
 * Stand-in for AMap's map SDK (stubs/): records the privacy consent the app gives it.
 */
package com.amap.api.maps

import android.content.Context

object MapsInitializer {
    var privacyAgreed = false
        private set
    var privacyShown = false
        private set

    @JvmStatic
    fun updatePrivacyAgree(context: Context, agree: Boolean) {
        privacyAgreed = agree
    }

    @JvmStatic
    fun updatePrivacyShow(context: Context, show: Boolean, contains: Boolean) {
        privacyShown = show && contains
    }
}
