/*
 * Builds the navigation action to the scale screen, with an optional scale argument. The outer
 * constructor is private, so the companion factory is the only way to get one. The arguments store
 * the scale under the key "scale", using the same Parcelable-then-Serializable check as
 * ScaleFragmentArgs, so that class can read it back.
 */
package de.lanbedex.moredays.ui.scale

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Scale
import java.io.Serializable

class ScaleListFragmentDirections private constructor() {
  private data class NavigationScalesScale(
    val scale: Scale? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigation_scales_scale

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Scale::class.java)) {
          result.putParcelable("scale", this.scale as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Scale::class.java)) {
          result.putSerializable("scale", this.scale as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun navigationScalesScale(scale: Scale? = null): NavDirections =
        NavigationScalesScale(scale)
  }
}
