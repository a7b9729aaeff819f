/*
 * Carries the optional Goal argument to and from a Bundle or a SavedStateHandle under the key
 * "goal". Writing checks whether Goal is Parcelable, then whether it is Serializable, and stores
 * it through the matching call. Reading returns null when the key is absent and throws when Goal
 * is neither type.
 */
package de.lanbedex.moredays.ui.goal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.lanbedex.moredays.database.entity.Goal
import java.io.Serializable

data class GoalFragmentArgs(
    val goal: Goal? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // If Goal is neither Parcelable nor Serializable, nothing is put, so fromBundle later
        // yields a null goal. A null goal of a supported type is still stored under the key.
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
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
            result.set("goal", this.goal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
            result.set("goal", this.goal as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GoalFragmentArgs {
            // This is set before reading so that a Parcelable Goal is unmarshalled with this
            // class's loader.
            bundle.classLoader = GoalFragmentArgs::class.java.classLoader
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
            return GoalFragmentArgs(__goal)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GoalFragmentArgs {
            // The same rules as fromBundle apply here: an absent key gives null, and the type
            // check throws before any read.
            val __goal : Goal?
            if (savedStateHandle.contains("goal")) {
                if (Parcelable::class.java.isAssignableFrom(Goal::class.java) ||
                        Serializable::class.java.isAssignableFrom(Goal::class.java)) {
                    __goal = savedStateHandle.get<Goal>("goal")
                } else {
                    throw UnsupportedOperationException(Goal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __goal = null
            }
            return GoalFragmentArgs(__goal)
        }
    }
}
