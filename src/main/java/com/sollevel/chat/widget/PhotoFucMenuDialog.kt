/*
 * Shows a bottom sheet with camera and gallery rows, forwarding each tap and the sheet itself to
 * the caller's callback. The view is built in the constructor, so show can be called right away.
 */
package com.sollevel.chat.widget

import android.app.Activity
import com.sollevel.chat.R
import com.sollevel.chat.databinding.LayoutPicFucMenuBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class PhotoFucMenuDialog(context: Activity, cb: IActionCallback) {

    private var hour: String = ""
    private var minute: String = ""
    lateinit var dialog: BottomSheetDialog
    private lateinit var ctx: Activity
    private var mCb: IActionCallback? = null

    init {
        hour = ""
        minute = ""
        ctx = context
        dialog = BottomSheetDialog(ctx, R.style.BottomSheetDialog)
        mCb = cb
        initDialogView()
    }

    private fun initDialogView() {
        val binding = LayoutPicFucMenuBinding.inflate(ctx.layoutInflater)
        with(dialog) {
            setContentView(binding.root)
            // A tap outside the sheet cancels it without calling either callback method.
            setCanceledOnTouchOutside(true)
        }
        binding.llCamera.setOnClickListener {
            // The sheet is not closed here, so dismissing it after a choice is up to the callback.
            mCb?.onCameraClick(dialog)
        }
        binding.llGallery.setOnClickListener {
            mCb?.onGalleryClick(dialog)
        }

    }

    fun show() {
        dialog.show()
    }

    /**
     * Implemented by the caller, which gets the dialog in order to dismiss it or keep it open.
     */
    interface IActionCallback {
        fun onCameraClick(dialog: BottomSheetDialog)
        fun onGalleryClick(dialog: BottomSheetDialog)
    }

}
