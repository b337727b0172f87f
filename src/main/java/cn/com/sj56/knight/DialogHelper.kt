/*
 * Keeps at most one dialog reference: show inflates the layout and lets the caller wire its
 * buttons before displaying it, and dismiss closes that dialog and forgets it.
 */
package cn.com.sj56.knight

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

/**
 * Shows one layout as a dialog that only its own buttons close.
 */
object DialogHelper {
    private var dialog: Dialog? = null

    fun show(context: Context, layoutId: Int, bind: (View) -> Unit) {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        bind(view)
        dialog = Dialog(context).apply {
            setContentView(view)
            setCancelable(false)
            show()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
