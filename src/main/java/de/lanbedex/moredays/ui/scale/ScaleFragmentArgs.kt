/*
 * Carries the optional scale argument for the scale screen, moving it between a Bundle, a
 * SavedStateHandle and this typed class. Reading and writing both store it under the single key
 * "scale" and choose a route at runtime by checking whether Scale implements Parcelable or
 * Serializable. A missing key reads back as a null scale.
 */
package de.lanbedex.moredays.ui.scale

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.lanbedex.moredays.database.entity.Scale
import java.io.Serializable

data class ScaleFragmentArgs(
  val scale: Scale? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Scale that implements both interfaces is stored as a
    // Parcelable. If it implements neither, the bundle stays empty and fromBundle later returns a
    // null scale.
    if (Parcelable::class.java.isAssignableFrom(Scale::class.java)) {
      result.putParcelable("scale", this.scale as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Scale::class.java)) {
      result.putSerializable("scale", this.scale as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Scale::class.java)) {
      result.set("scale", this.scale as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Scale::class.java)) {
      result.set("scale", this.scale as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScaleFragmentArgs {
      // Setting the class loader lets the bundle rebuild Scale, which is an app class and not a
      // framework one.
      bundle.setClassLoader(ScaleFragmentArgs::class.java.classLoader)
      val __scale : Scale?
      if (bundle.containsKey("scale")) {
        if (Parcelable::class.java.isAssignableFrom(Scale::class.java) ||
            Serializable::class.java.isAssignableFrom(Scale::class.java)) {
          __scale = bundle.get("scale") as Scale?
        } else {
          throw UnsupportedOperationException(Scale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scale = null
      }
      return ScaleFragmentArgs(__scale)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ScaleFragmentArgs {
      val __scale : Scale?
      if (savedStateHandle.contains("scale")) {
        if (Parcelable::class.java.isAssignableFrom(Scale::class.java) ||
            Serializable::class.java.isAssignableFrom(Scale::class.java)) {
          __scale = savedStateHandle.get<Scale?>("scale")
        } else {
          throw UnsupportedOperationException(Scale::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __scale = null
      }
      return ScaleFragmentArgs(__scale)
    }
  }
}
