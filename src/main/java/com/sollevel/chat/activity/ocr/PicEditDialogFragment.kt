/*
 * Shows a full-screen dialog with an image from a Uri or a bitmap and lets the user mark a region
 * with DragScaleView. It crops that region and runs it through an ML Kit TextRecognizer, reporting
 * the text through OnActionCallback. Only the show overloads taking a Uri or bitmap set imageUri
 * or displayBitmap before onCreateDialog runs. The dialog then loads and straightens the image on
 * an IO coroutine, displays it with Glide and enables the process button. A successful recognition
 * passes the text to onResult and dismisses; onDestroy recycles the bitmap and closes the
 * recognizer.
 */
package com.sollevel.chat.activity.ocr

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.core.firebase.StatisticsAgent
import com.core.glide.GlideApp
import com.sollevel.chat.R
import com.sollevel.chat.launchOnIO
import com.sollevel.chat.withMainContext
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognizer

class PicEditDialogFragment : DialogFragment() {

    companion object {
        val TAG = "PicEditDialogFragment"
        const val SP_AD_DIALOG_LAST_SHOW_DATA = "SP_AD_DIALOG_LAST_SHOW_DATA"

        fun createDialog(): PicEditDialogFragment {
            return PicEditDialogFragment()
        }
    }

    private var width: Int = 0
    private var height: Int = 0
    private var imageUri: Uri? = null
    /**
     * Assigned in initView during onCreateDialog, so recognizerProcessImage and onDestroy depend
     * on onCreateDialog having run; onDestroy's catch absorbs the access error otherwise.
     */
    lateinit var recognizer: TextRecognizer
    /**
     * Holds either the bitmap given to show or the one loaded from imageUri, later replaced by the
     * rotated copy. The fragment recycles it in onDestroy, including a caller-supplied bitmap.
     */
    var displayBitmap: Bitmap? = null
    var onActionCallback: OnActionCallback? = null

    interface OnActionCallback {

        fun onDismiss(view: View)

        fun onClickItem(view: View)

        fun onResult(content: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireActivity(), R.style.PicEditDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val contentView = LayoutInflater.from(requireContext())
                .inflate(R.layout.layout_pic_edit, null)
        val contentImgIV = contentView.findViewById<ImageView>(R.id.iv_content)
        val rectImgBtn = contentView.findViewById<Button>(R.id.btn_process)
        val dragScaleView = contentView.findViewById<DragScaleView>(R.id.dsv_rect)

        rectImgBtn.setOnClickListener {
            StatisticsAgent.onFbEvent("对话页_orc输入_漏斗_点击识别按钮设备数")
            // Clicks do nothing while no drawable is shown.
            if (contentImgIV.drawable == null) {
                return@setOnClickListener
            }
            // DragScaleView is given the ImageView to produce the selection rectangle, which is
            // cropped before recognition.
            val rect = dragScaleView.getCurrentDrawRect(contentImgIV)
            OcrUtils.captureRectFromImageView(contentImgIV, rect)?.let {
                recognizerProcessImage(it)
            }
        }

        // A non-null imageUri replaces any bitmap set earlier. If neither source yields a bitmap,
        // nothing is shown and the button is not enabled here.
        launchOnIO {
            imageUri?.apply {
                displayBitmap = OcrUtils.getBitmapFromUri(requireContext(), this)
            }

            displayBitmap?.apply {
                // A bitmap passed in directly has no uri to read the orientation from
                imageUri?.let {
                    // If handleImgRotate returns null, displayBitmap becomes null and Glide is
                    // given null.
                    displayBitmap = OcrUtils.handleImgRotate(requireContext(), it, this)
                }
                // View updates switch back to the main thread.
                withMainContext {
                    GlideApp.with(contentImgIV).load(displayBitmap).into(contentImgIV)
                    rectImgBtn.isEnabled = true
                }
            }

        }

        val closeBtn = contentView.findViewById<ImageView>(R.id.iv_close)
        closeBtn.setOnClickListener {
            onActionCallback?.onDismiss(it)
            dismiss()
        }

        dialog.setContentView(contentView)
        // Outside taps do not close the dialog; the close button reports onDismiss before
        // dismissing.
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window!!
        val lp = window.attributes
        // Both dimensions set to MATCH_PARENT after setContentView make the window fill the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        initView(contentView)

        return dialog
    }

    private fun initView(view: View) {
        recognizer = MLKitUtils.getRecognizerBySysLocale()
    }


    private fun recognizerProcessImage(rectImg: Bitmap) {
        // Rotation 0 is passed because the crop comes from the already straightened, displayed
        // image.
        val image = InputImage.fromBitmap(rectImg, 0)
        // Success passes the text to onResult and closes the dialog. Failures are only logged and
        // the dialog stays open for another attempt.
        recognizer.process(image)
                .addOnSuccessListener { visionText ->
                    // Task completed successfully
                    val str = visionText.text
                    Log.d(TAG, str)
                    onActionCallback?.onResult(str)
                    dismiss()
                }
                .addOnFailureListener { e ->
                    // Task failed with an exception
                    e.printStackTrace()
                }
    }


    public override fun onDestroy() {
        super.onDestroy()
        // Any exception during cleanup is swallowed so destruction always completes.
        try {
            displayBitmap?.let {
                if (!it.isRecycled)
                    it.recycle()
            }
            imageUri = null
            displayBitmap = null
            recognizer.close()
        } catch (e: Exception) {
        }


    }

    /**
     * Returns this so calls can chain, as in createDialog().setCallback(cb).show(...).
     */
    fun setCallback(call: OnActionCallback): PicEditDialogFragment {
        onActionCallback = call
        return this
    }

    fun show(manager: FragmentManager, tag: String?, bitmap: Bitmap) {
        // Clearing imageUri makes the loader display this bitmap without trying EXIF rotation.
        imageUri = null
        displayBitmap = bitmap
        show(manager, tag)
    }

    fun show(manager: FragmentManager, tag: String?, uri: Uri?) {
        // displayBitmap is not cleared here, but a non-null Uri overwrites it when loading.
        this.imageUri = uri
        show(manager, tag)
    }


}
