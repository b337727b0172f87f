/*
 * Application entry point that stores itself in a static field for getAppContext and hands itself
 * to AppContext. It also records privacy consent and display for the map SDK before any activity
 * starts.
 */
package cn.com.sj56.knight

import android.app.Application
import android.content.Context
import common.AppContext
import com.amap.api.maps.MapsInitializer

class NightApplication : Application() {
    companion object {
        private var appContext: Context? = null
        fun getAppContext(): Context? {
            return appContext
        }
    }
    override fun onCreate() {
        appContext = this
        super.onCreate()
        // 注入上下文
        AppContext.getInstance().init(this)
        MapsInitializer.updatePrivacyAgree(this, true)
        MapsInitializer.updatePrivacyShow(this, true, true)
    }
}
