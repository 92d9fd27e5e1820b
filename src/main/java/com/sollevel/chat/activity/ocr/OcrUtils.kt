/*
 * Loads a bitmap from a content Uri, undoes EXIF rotation, and crops the part of an ImageView's
 * drawable under a view-space rectangle. It also computes the fitted display size of an
 * ImageView's drawable and reads the system's preferred locale. The object holds no state, so each
 * helper stands alone. A typical path loads with getBitmapFromUri, straightens the result with
 * handleImgRotate against the same Uri, and shows it. It then crops a selection with
 * captureRectFromImageView before handing it to a text recognizer.
 */
package com.sollevel.chat.activity.ocr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import com.sollevel.chat.util.utlis.FileUtilForShare
import java.io.IOException
import java.util.Locale

object OcrUtils {

    fun checkTextLaunage(s: String, type: Character.UnicodeBlock): Boolean {
        val chars = s.toCharArray()
        // Only the middle character is tested: the text must be non-blank, longer than three
        // characters, and its char at index size/2 must lie outside the given Unicode block; e.g.
        // "hello" checks 'l' at index 2.
        return !s.isBlank() && s.length > 3 && Character.UnicodeBlock.of(chars[chars.size / 2]) != type
    }

    /**
     * 获取 Uri 表示的图片信息
     *
     * @param context
     * @param uri     图片的 URI
     * @return 以 Uri 方式表示的文件的 Bitmap 对象
     */
    fun getBitmapFromUri(context: Context, uri: Uri?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            // An IOException leaves bitmap null, so callers get null rather than an exception;
            // other exception types still propagate.
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun handleImgRotate(context: Context, imageUri: Uri, srcBitMap: Bitmap): Bitmap? {
        var mBitmap: Bitmap? = null
        try {
            var exif: ExifInterface? = null
            // From API 24 the EXIF data is read straight from the content stream, which needs no
            // file path; older versions resolve a real path from the Uri, and a null path fails at
            // the !! assertion.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.contentResolver.openInputStream(imageUri)?.use {
                    exif = ExifInterface(it)
                }
            } else {
                val imagePath = FileUtilForShare.getRealPathFromURI(context, imageUri)
                exif = ExifInterface(imagePath!!)
            }
            // If the stream could not be opened, exif stays null and null is returned instead of
            // the unrotated source.
            if (exif == null)
                return null
            // A missing tag falls back to ORIENTATION_NORMAL, which leaves the matrix as identity.
            val orientation = exif!!.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)
            val m = Matrix()
            // Only the three pure-rotation codes change the matrix; flipped or transposed codes
            // keep the identity. With 90 or 270 degrees a 4000x3000 source yields a 3000x4000
            // bitmap.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    m.postRotate(180F) //180顺时针旋转180度
                }

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    m.postRotate(90F) //90顺时针旋转90度
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    m.postRotate(270F)
                }
            }
            mBitmap = Bitmap.createBitmap(srcBitMap, 0, 0, srcBitMap.width, srcBitMap.height, m,
                    false)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return mBitmap
    }

    fun captureRectFromImageView(imageView: ImageView, targetRect: Rect): Bitmap? {

        // 获取 ImageView 的缩放比例
        val matrix = imageView.imageMatrix
        // Only the scale entries of the image matrix are used to map view coordinates back to
        // drawable pixels; its translation entries are not applied.
        val scaleX = FloatArray(9)
        matrix.getValues(scaleX)
        val scaleY = FloatArray(9)
        matrix.getValues(scaleY)

        // Get bitmap drawable from ImageView
        val drawable = imageView.drawable
        val bitmap = drawable.toBitmap()

        // Calculate the actual rectangle in the original image
        val actualRect = Rect(
                (targetRect.left / scaleX[Matrix.MSCALE_X]).toInt(),
                (targetRect.top / scaleY[Matrix.MSCALE_Y]).toInt(),
                (targetRect.right / scaleX[Matrix.MSCALE_X]).toInt(),
                (targetRect.bottom / scaleY[Matrix.MSCALE_Y]).toInt()
        )

        // Create a new bitmap for the captured area
        val croppedBitmap = Bitmap.createBitmap(
                actualRect.width(), actualRect.height(), Bitmap.Config.RGB_565
        )

        // Draw the selected area to the new bitmap
        val canvas = Canvas(croppedBitmap)
        // Source and destination rectangles have equal size, so pixels are copied one to one.
        canvas.drawBitmap(
                bitmap, actualRect,
                Rect(0, 0, croppedBitmap.width, croppedBitmap.height), null
        )

        return croppedBitmap
    }

    fun getImageViewDisplayWh(imageView: ImageView): Array<Int> {
        // 获取 ImageView 的高度和宽度
        var imageViewHeight = imageView.measuredHeight
        var imageViewWidth = imageView.measuredWidth
        // 获取 ImageView 的原始图片的宽度和高度
        val srcHeight = imageView.drawable.intrinsicHeight
        val srcWidth = imageView.drawable.intrinsicWidth
        // The aspect ratios decide which side fills the view. Example: a 2000x1000 drawable in a
        // 1080x1920 view gives 2.0 >= 0.5625, so width fills and height becomes 1080*1000/2000 =
        // 540. The result is [1080, 540]; integer division truncates.
        val isWidth = srcWidth / srcHeight.toFloat() >= imageViewWidth / imageViewHeight.toFloat() // 根据图片的宽高比和 ImageView 的高度判断图片是宽度充满屏幕还是高度充满屏幕
        if (isWidth) { // 根据图片的宽高比和 ImageView 的高度计算图片显示的高度
            imageViewHeight = imageViewWidth * srcHeight / srcWidth
        } else { // 根据图片的宽高比和 ImageView 的宽度计算图片显示的宽度
            imageViewWidth = srcWidth * imageViewHeight / srcHeight
        }
        return arrayOf(imageViewWidth, imageViewHeight)
    }

    /**
     * 获取当前系统的语言
     */

    @Suppress("DEPRECATION")
    fun getSysPreferredLocale(): Locale {
        // Before API 24 only a single default Locale exists; later the first entry of the user's
        // ordered locale list is taken.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Locale.getDefault()
        } else {
            LocaleList.getDefault()[0]
        }
    }
}
