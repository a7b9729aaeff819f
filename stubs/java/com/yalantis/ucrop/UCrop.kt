// Stand-in for uCrop (com.yalantis.ucrop, not served here for androidx): builds the intent that opens
// UCropActivity on a source picture, with the destination and the options the app sets.
package com.yalantis.ucrop

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var options = Options()

    /** The stand-in always keeps the whole picture, which has the source's aspect ratio. */
    fun useSourceImageAspectRatio() = this

    fun withOptions(options: Options) = apply { this.options = options }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .setData(source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtra(EXTRA_OPTIONS, options.bundle)

    class Options {
        internal val bundle = Bundle()

        /** JPEG quality of the written picture, 0 to 100. */
        fun setCompressionQuality(quality: Int) = bundle.putInt(KEY_QUALITY, quality)

        /** Keeps nothing: the bottom controls hold the confirm button, so they always show. */
        fun setHideBottomControls(hide: Boolean) {}

        /** Keeps nothing: the stand-in offers no crop frame. */
        fun setFreeStyleCropEnabled(enabled: Boolean) {}

        fun setToolbarColor(color: Int) = bundle.putInt(KEY_TOOLBAR_COLOR, color)

        fun setStatusBarColor(color: Int) = bundle.putInt(KEY_STATUS_BAR_COLOR, color)

        /** The color of the confirm button's text. */
        fun setToolbarWidgetColor(color: Int) = bundle.putInt(KEY_WIDGET_COLOR, color)
    }

    companion object {
        internal const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        internal const val EXTRA_OPTIONS = "com.yalantis.ucrop.Options"
        internal const val KEY_QUALITY = "quality"
        internal const val KEY_TOOLBAR_COLOR = "toolbarColor"
        internal const val KEY_STATUS_BAR_COLOR = "statusBarColor"
        internal const val KEY_WIDGET_COLOR = "toolbarWidgetColor"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)
    }
}
