/*
 * Keeps one boolean in private shared preferences; isAgreed reads false until setAgreed stores a
 * value, and apply writes it asynchronously.
 */
package app.agreement

import android.content.Context

/**
 * Whether the user took the privacy agreement, kept across launches.
 */
class AgreementStore(context: Context) {
    private val prefs = context.getSharedPreferences("agreement", Context.MODE_PRIVATE)

    fun isAgreed(): Boolean = prefs.getBoolean(KEY_AGREED, false)

    fun setAgreed(agreed: Boolean) {
        prefs.edit().putBoolean(KEY_AGREED, agreed).apply()
    }

    private companion object {
        const val KEY_AGREED = "agreed"
    }
}
