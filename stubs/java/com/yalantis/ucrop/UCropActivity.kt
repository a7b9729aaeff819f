// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop, not served here for androidx): shows the
// source picture (turned upright by its EXIF orientation); confirming writes the whole picture as
// JPEG to the destination URI and returns that URI with RESULT_OK. Back cancels.
package com.yalantis.ucrop

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.exifinterface.media.ExifInterface
import java.io.FileOutputStream

/**
 * onCreate finishes at once if the source does not decode or no destination is given; otherwise
 * confirming sets RESULT_OK only when the JPEG compress reports success, and finishes either way.
 */
class UCropActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ucrop_activity_photobox)
        val options = intent.getBundleExtra(UCrop.EXTRA_OPTIONS) ?: Bundle()
        val destination = IntentCompat.getParcelableExtra(intent, UCrop.EXTRA_OUTPUT_URI, Uri::class.java)
        val picture = intent.data?.let { load(it) }
        if (picture == null || destination == null) {
            finish()
            return
        }
        options.getInt(UCrop.KEY_STATUS_BAR_COLOR, 0).takeIf { it != 0 }?.let { window.statusBarColor = it }
        options.getInt(UCrop.KEY_TOOLBAR_COLOR, 0).takeIf { it != 0 }?.let {
            findViewById<View>(R.id.toolbar)?.setBackgroundColor(it)
            findViewById<View>(R.id.controls_wrapper)?.setBackgroundColor(it)
        }
        findViewById<ImageView>(R.id.ucrop_image)?.setImageBitmap(picture)
        val confirm = findViewById<Button>(R.id.ucrop_confirm) ?: return
        options.getInt(UCrop.KEY_WIDGET_COLOR, 0).takeIf { it != 0 }?.let { confirm.setTextColor(it) }
        confirm.setOnClickListener {
            val written = try {
                // A file destination is written directly, as uCrop writes its output file.
                (if (destination.scheme == "file") FileOutputStream(destination.path!!) else contentResolver.openOutputStream(destination))?.use {
                    picture.compress(Bitmap.CompressFormat.JPEG, options.getInt(UCrop.KEY_QUALITY, 90), it)
                } ?: false
            } catch (_: Exception) {
                false
            }
            // A failed write only finishes, so the caller sees RESULT_CANCELED, whereas uCrop
            // returns UCrop.RESULT_ERROR with the error.
            if (written) {
                setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination))
            }
            finish()
        }
    }

    private fun load(source: Uri): Bitmap? = try {
        val bitmap = contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it) }
        val degrees = contentResolver.openInputStream(source)?.use { ExifInterface(it).rotationDegrees } ?: 0
        if (bitmap == null || degrees == 0) bitmap else Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees.toFloat()) }, true
        )
    } catch (_: Exception) {
        null
    }
}
