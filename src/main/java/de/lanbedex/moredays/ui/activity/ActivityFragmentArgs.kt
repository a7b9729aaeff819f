/*
 * Carries the optional activity and goal given to the activity screen and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "activity" and "goal". When writing, each
 * value is stored as Parcelable if its class implements Parcelable, otherwise as Serializable, and
 * it is not stored at all if its class implements neither. When reading, the class must implement
 * one of the two, or UnsupportedOperationException is thrown. A missing key reads as null, so both
 * fields default to null.
 */
package de.lanbedex.moredays.ui.activity

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal

import java.io.Serializable

data class ActivityFragmentArgs(
  val activity: Activity? = null,
  val goal: Goal? = null
) : NavArgs {
  /**
   * The checks test the entity class, not the value, so a null field is still written under its
   * key as null and read back as null.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Activity::class.java)) {
      result.putParcelable("activity", this.activity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Activity::class.java)) {
      result.putSerializable("activity", this.activity as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
      result.putParcelable("goal", this.goal as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
      result.putSerializable("goal", this.goal as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Activity::class.java)) {
      result.set("activity", this.activity as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Activity::class.java)) {
      result.set("activity", this.activity as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
      result.set("goal", this.goal as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
      result.set("goal", this.goal as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): ActivityFragmentArgs {
      // Sets the class loader so the stored entities can be rebuilt from the bundle using the
      // app's classes.
      bundle.classLoader = ActivityFragmentArgs::class.java.classLoader
      val __activity : Activity?
      if (bundle.containsKey("activity")) {
        if (Parcelable::class.java.isAssignableFrom(Activity::class.java) ||
            Serializable::class.java.isAssignableFrom(Activity::class.java)) {
          // The untyped get is cast, so a value of some other type under this key throws
          // ClassCastException.
          __activity = bundle.get("activity") as Activity?
        } else {
          throw UnsupportedOperationException(Activity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __activity = null
      }
      val __goal : Goal?
      if (bundle.containsKey("goal")) {
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java) ||
            Serializable::class.java.isAssignableFrom(Goal::class.java)) {
          __goal = bundle.get("goal") as Goal?
        } else {
          throw UnsupportedOperationException(Goal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __goal = null
      }
      return ActivityFragmentArgs(__activity, __goal)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivityFragmentArgs {
      val __activity : Activity?
      if (savedStateHandle.contains("activity")) {
        if (Parcelable::class.java.isAssignableFrom(Activity::class.java) ||
            Serializable::class.java.isAssignableFrom(Activity::class.java)) {
          __activity = savedStateHandle.get<Activity?>("activity")
        } else {
          throw UnsupportedOperationException(Activity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __activity = null
      }
      val __goal : Goal?
      if (savedStateHandle.contains("goal")) {
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java) ||
            Serializable::class.java.isAssignableFrom(Goal::class.java)) {
          __goal = savedStateHandle.get<Goal?>("goal")
        } else {
          throw UnsupportedOperationException(Goal::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __goal = null
      }
      // Either field may be null here, and the view model factory receives it that way.
      return ActivityFragmentArgs(__activity, __goal)
    }
  }
}
