/*
 * Draws known words into a bitmap and runs them through the OCR dialog, once by handing the bitmap
 * to the dialog with a callback and once through the demo activity's pick flow. Native graphics
 * mode makes Canvas drawing produce real pixels. The DecodingMedia shadow replaces MediaStore's
 * bitmap loading so the picked file is actually decoded. Recognition finishes on other threads, so
 * waitFor alternates draining the main looper with real sleeps until its condition holds or 30
 * seconds pass. Results are compared after normalized folds case and whitespace.
 */
package com.sollevel.chat.activity.ocr

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.sollevel.chat.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/** Photo to text: the words printed on a picture come back from the OCR dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [OcrTest.DecodingMedia::class])
class OcrTest {

    /** Robolectric's MediaStore hands out a blank bitmap; the platform decodes the picked file. */
    @Implements(MediaStore.Images.Media::class)
    class DecodingMedia {
        /**
         * Robolectric shadows static methods with static methods on the shadow class, hence the
         * companion with JvmStatic.
         */
        companion object {
            @JvmStatic
            @Implementation
            fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
                resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
        }
    }

    /**
     * Black 80-pixel text centred at x 600 of a 1200-wide white image, with its baseline at y 230
     * of 400, so the words fit on one line with margins.
     */
    private fun printedWords(): Bitmap {
        val bitmap = Bitmap.createBitmap(1200, 400, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 80f; textAlign = Paint.Align.CENTER }
        canvas.drawText(WORDS, 600f, 230f, paint)
        return bitmap
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        // A wall-clock limit is used because recognition runs on threads whose time the looper
        // does not control.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // Each pass runs the main-thread callbacks the worker threads posted, then sleeps 50
            // ms to let those threads go on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Waits for the dialog's photo, presses the process button and waits for [result]. */
    private fun recognize(dialog: PicEditDialogFragment, result: () -> Boolean) {
        val root = dialog.dialog!!.window!!.decorView
        val photo = root.findViewById<ImageView>(R.id.iv_content)
        // Waits until the dialog's image view has been given the photo and laid out before asking
        // for recognition.
        waitFor("the photo") { photo.drawable != null && photo.width > 0 }
        root.findViewById<Button>(R.id.btn_process).performClick()
        waitFor("the recognized text", result)
    }

    /**
     * Uppercases, folds runs of whitespace such as line breaks into one space and trims, so text
     * that changes case or splits the line still equals WORDS.
     */
    private fun normalized(text: CharSequence?) = text.toString().uppercase().replace(Regex("\\s+"), " ").trim()

    @Test
    fun printedWordsComeBackThroughOnResult() {
        val activity = Robolectric.buildActivity(OcrDemoActivity::class.java).setup().get()
        var text: String? = null
        // Only onResult matters here; it stores the text that the wait below looks for.
        val dialog = PicEditDialogFragment.createDialog().setCallback(object : PicEditDialogFragment.OnActionCallback {
            override fun onDismiss(view: View) {}
            override fun onClickItem(view: View) {}
            override fun onResult(content: String) {
                text = content
            }
        })
        // This overload of show takes the bitmap directly, with no media lookup.
        dialog.show(activity.supportFragmentManager, "ocr", printedWords())
        shadowOf(Looper.getMainLooper()).idle()

        recognize(dialog) { text != null }

        assertEquals(WORDS, normalized(text))
    }

    @Test
    fun demoPutsTheTextOfAPickedImageIntoItsResultView() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = File(app.cacheDir, "picked.png")
        // The PNG goes to the cache directory; the shadow's getBitmap later decodes it through the
        // content resolver.
        picture.outputStream().use { printedWords().compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = Robolectric.buildActivity(OcrDemoActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.btn_pick).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Returns the file URI as the picker's result, which leads the demo to open the dialog
        // with the decoded picture.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that exactly one dialog was opened.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<PicEditDialogFragment>().single()
        val result = activity.findViewById<TextView>(R.id.tv_result)
        recognize(dialog) { result.text.isNotEmpty() }

        assertEquals(WORDS, normalized(result.text))
    }

    companion object {
        /**
         * Plain capitals, so normalized text can be compared with it directly.
         */
        const val WORDS = "QUICK BROWN FOX"
    }
}
