/*
 * Bitmap and image-file helpers for the OCR screen. They encode a bitmap as an in-memory JPEG
 * stream and create a temp JPEG in the app's external pictures directory for the camera to write
 * into. They also read a picked image's EXIF rotation and turn a bitmap upright by that angle,
 * with getRotation's degrees feeding rotateBitmap. Failures are caught and mapped to fallbacks
 * instead of being thrown: an empty stream, a null file or zero rotation.
 */
package com.sollevel.chat.activity.ocr

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment

import com.sollevel.chat.util.utlis.FileUtilForShare

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

object ImageUtils {

    fun bitmapToInputStream4Jpeg(bitmap: Bitmap): InputStream {
        var inputStream: InputStream
        try {
            val compressFormat = Bitmap.CompressFormat.JPEG
            val baos = ByteArrayOutputStream()
            // Quality 100 is the JPEG maximum, and the whole encoded image is held in memory
            // before being wrapped as a stream.
            bitmap.compress(compressFormat, 100, baos)
            val baBitmap = baos.toByteArray()
            inputStream = ByteArrayInputStream(baBitmap)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure callers get an empty stream rather than an exception, so they must cope
            // with zero bytes.
            inputStream = ByteArrayInputStream(ByteArray(0))
        }

        return inputStream
    }

    /**
     * 用于在调用相机之前预先创建一个供保存图片使用的文件.
     */
    fun createImageFile(context: Context): File? {
        var imageFile: File? = null
        try {
            val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // If getExternalFilesDir returns null, the !! throws and the outer catch leads to a
            // null return.
            if (!storageDir?.exists()!!)
                storageDir.mkdirs()
            try {
                // createTempFile adds a generated part to the prefix, so each call yields a new
                // file, and nothing here deletes it.
                imageFile = File.createTempFile("ocr_camera_temp", ".jpg", storageDir)
                imageFile!!.setWritable(true)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return imageFile
    }


    /**
     * 获取图片旋转的角度
     *
     * @param photoUri 图片的Uri
     */
    fun getRotation(context : Context, photoUri: Uri?): Int {
        if (null == photoUri) {
            return 0
        }
        var exif: ExifInterface? = null
        try {
            // From API 24 ExifInterface can read a stream, so content Uris are read directly;
            // older versions go through a resolved file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.contentResolver.openInputStream(photoUri)?.use { stream ->
                    exif = ExifInterface(stream)
                }
            } else {
                val photoPath = FileUtilForShare.getRealPathFromURI(context, photoUri)
                exif = ExifInterface(photoPath!!)
            }
            if (null == exif) {
                return 0
            }
        } catch (e: IOException) {
            return 0
        }

        // Only the three plain rotations map to degrees, so ORIENTATION_ROTATE_180 gives 180,
        // while flipped or transposed orientations and a missing tag give 0.
        val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> return 90
            ExifInterface.ORIENTATION_ROTATE_180 -> return 180
            ExifInterface.ORIENTATION_ROTATE_270 -> return 270
            else -> return 0
        }
    }

    fun rotateBitmap(bitmap: Bitmap, rotation: Int): Bitmap {
        // A zero angle returns the same Bitmap instance; any other angle creates a new bitmap at
        // unchanged scale.
        if (rotation != 0) {
            return rotateResizeBitmap(bitmap, rotation.toFloat(), 1.0f)
        }
        return bitmap
    }

    /**
     * 旋转缩放图片.
     */
    fun rotateResizeBitmap(source: Bitmap, angle: Float, scale: Float): Bitmap {
        val matrix = Matrix()
        // The rotation is applied before any scaling, over the whole source, and the true flag
        // filters the result. A 90 degree turn of a 400x300 bitmap gives 300x400.
        matrix.postRotate(angle)
        if (scale != 1.0f) {
            matrix.postScale(scale, scale)
        }
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }

}
