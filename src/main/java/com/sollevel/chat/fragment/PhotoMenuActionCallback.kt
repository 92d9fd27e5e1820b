/*
 * Sends the photo menu's camera and gallery choices to the fragment's openers, and dismisses the
 * bottom sheet after each one starts.
 */
package com.sollevel.chat.fragment

import com.sollevel.chat.widget.PhotoFucMenuDialog
import com.google.android.material.bottomsheet.BottomSheetDialog

class PhotoMenuActionCallback(private val fragment: ChatFragment) :
    PhotoFucMenuDialog.IActionCallback {
    override fun onCameraClick(dialog: BottomSheetDialog) {
        fragment.openCamera()
        dialog.dismiss()
    }

    override fun onGalleryClick(dialog: BottomSheetDialog) {
        fragment.openGallery()
        dialog.dismiss()
    }

}
