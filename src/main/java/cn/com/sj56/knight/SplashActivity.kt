/*
 * Launch screen that draws under a transparent status bar and opens MainActivity only once the
 * user has agreed to the privacy agreement. Consent is read from AgreementStore. When consent is
 * missing, a dialog shows the agreement in a WebView, with a spinner driven by
 * SplashWebViewClient. The dialog's buttons either store consent and continue, or close the
 * activity.
 */
package cn.com.sj56.knight

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.agreement.AgreementStore

class SplashActivity : Activity() {

    // Shows the loading indicator while the agreement page is loading.
    class SplashWebViewClient(
        private val loadingLayout: RelativeLayout,
        private val loadingImage: ImageView,
        private val animation: Animation,
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadingLayout.visibility = View.VISIBLE
            loadingImage.startAnimation(animation)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            loadingLayout.visibility = View.GONE
            loadingImage.clearAnimation()
        }
    }

    /**
     * callBack runs at once when consent is already stored. Otherwise it is deferred to the agree
     * button, so it never runs after the user disagrees.
     */
    private fun checkAgreementThen(callBack: () -> Unit) {
        val store = AgreementStore(this)
        if (store.isAgreed()) {
            callBack()
        } else {
            val activity = this
            DialogHelper.show(this, R.layout.activity_splash_dialog_agreement) { view ->
                val webView = view.findViewById<WebView>(R.id.wv_privacy_agreement)
                val loadingLayout = view.findViewById<RelativeLayout>(R.id.loading_layout)
                val loadingImage = view.findViewById<ImageView>(R.id.loading_image)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.ani_large_rotate_self)
                val disagreeTxt = view.findViewById<TextView>(R.id.tv_disagree)
                val agreeTxt = view.findViewById<TextView>(R.id.tv_agree)

                webView.settings.run {
                    // Cached copies are used when present, falling back to the network. JavaScript
                    // and DOM storage are enabled for the agreement page.
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    javaScriptEnabled = true
                    domStorageEnabled = true
                }
                webView.webViewClient = SplashWebViewClient(loadingLayout, loadingImage, animation)

                // Disagreeing closes the splash activity without calling callBack, so MainActivity
                // is never opened.
                disagreeTxt.setOnClickListener {
                    DialogHelper.dismiss()
                    activity.finish()
                }
                agreeTxt.setOnClickListener {
                    // The dialog is dismissed and consent is saved before callBack runs, so the
                    // next launch skips the dialog.
                    DialogHelper.dismiss()
                    AgreementStore(activity).setAgreed(true)
                    callBack()
                }

                webView.loadUrl("https://privacy.example/agreement")
            }
        }
    }

    private fun setImmersiveStatusBar() {
        // Lets content lay out under the status bar, which is then made transparent.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setImmersiveStatusBar()
        checkAgreementThen {
            // Calling finish after startActivity removes the splash screen, so Back does not
            // return to it.
            Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(this)
            }
            finish()
        }
    }
}
