// Stand-in for maltaisn's default icon pack (com.maltaisn:iconpack-default, not served here): an
// icondialog IconPack whose icons are plain placeholder shapes (SVG paths on a 24 x 24 grid), one per
// id the app stores or shows: 1 to 99 (goal symbols, the default 41, trophies 42, 49, 59, 60, 62)
// and 502 (the color button).
package com.maltaisn.iconpack.defaultpack

import com.maltaisn.icondialog.data.Icon
import com.maltaisn.icondialog.pack.IconPack
import com.maltaisn.icondialog.pack.IconPackLoader

object IconPackDefault {
    private val SHAPES = listOf(
        "M12,2A10,10 0,1 1,12,22A10,10 0,1 1,12,2Z", // circle
        "M3,3H21V21H3Z", // square
        "M12,2L22,21H2Z", // triangle
        "M12,2L14.9,8.6L22,9.3L16.6,14L18.2,21L12,17.3L5.8,21L7.4,14L2,9.3L9.1,8.6Z", // star
        "M12,2L22,12L12,22L2,12Z", // diamond
        "M7,3H17L22,12L17,21H7L2,12Z", // hexagon
        "M9,2H15V9H22V15H15V22H9V15H2V9H9Z", // cross
        "M12,2L21,12H15V22H9V12H3Z", // arrow
    )

    /** The loader is the app's; the icons are made here, their drawables by the loader's drawableLoader. */
    @Suppress("UNUSED_PARAMETER")
    fun createDefaultIconPack(loader: IconPackLoader): IconPack {
        val icons = ((1 until 100) + 502).associateWith {
            Icon(it, Icon.NO_CATEGORY, emptyList(), SHAPES[it % SHAPES.size], 24, 24, null)
        }
        return IconPack(null, icons.toMutableMap(), mutableMapOf(), mutableMapOf(), emptyList(), 0)
    }
}
