/*
 * A non-cancelable confirm dialog that shows a tip text above cancel and action buttons and
 * reports the user's choice through TipsDialogCallBack. buildDialog inflates the layout, wires the
 * buttons and sizes the window. setTips stores the text and runs initView again to show it. The
 * action button records a "ruancang" flag in shared preferences before notifying the callback, and
 * both buttons dismiss the dialog.
 */
package com.ixvilia.geci.dial

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.ixvilia.geci.R
import com.ixvilia.geci.utils.SharedPreferencesUtil

class PerMissionDialog(context: Context) : Dialog(context) {

    private var tips: String? = null
    /**
     * This is read when a button is clicked, so a callback set after buildDialog still takes
     * effect as long as it is set before a tap.
     */
    private var mCallBack: TipsDialogCallBack? = null


    fun setTipsDialogCallBack(callBack: TipsDialogCallBack) {
        this.mCallBack = callBack
    }

    fun setTips(txt: String) {
        tips = txt
        initView()
    }

    /**
     * Each call looks the views up again and replaces their click listeners; the null checks skip
     * any view that the current content does not contain.
     */
    private fun initView() {
        val dialogTips = findViewById<TextView>(R.id.dialogTips)
        val cancel = findViewById<TextView>(R.id.cancel)
        val action = findViewById<TextView>(R.id.action)
        // A null or empty tips value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tips)) {
            if (dialogTips != null) {
                dialogTips.text = tips
            }
        }

        if (cancel != null) {
            cancel.setOnClickListener {
                mCallBack?.onCancel()
                dismiss()
            }
        }
        if (action != null) {
            action.setOnClickListener {
                // The flag is written before onAction runs, so the callback can already see it as
                // true.
                SharedPreferencesUtil.getInstance()
                    .setBooleanValue("ruancang", true)
                mCallBack?.onAction()
                dismiss()
            }
        }

    }

    companion object {
        fun buildDialog(context: Context): PerMissionDialog {
            val dialog = PerMissionDialog(context)
            dialog.setContentView(R.layout.permission_dialog_layout)
            // The back key and taps outside the dialog cannot close it, so only the two buttons
            // dismiss it.
            dialog.setCancelable(false)
            dialog.initView()
            val window = dialog.window
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window?.attributes
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.CENTER
            // Assigning the attributes back to the window is what makes the width, height and
            // gravity changes apply.
            if (window != null && attributes != null) {
                window.attributes = attributes
            }
            return dialog
        }
    }

    interface TipsDialogCallBack {

        fun onAction()

        fun onCancel()
    }


}
