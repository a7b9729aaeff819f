/*
 * Builds the navigation action from the goal screen to the activity screen, carrying an optional
 * Activity and an optional Goal. The companion factory hides the private data class behind
 * NavDirections. The navigation component reads actionId and arguments when navigate is called
 * with it.
 */
package de.lanbedex.moredays.ui.goal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class GoalFragmentDirections private constructor() {
    private data class NavigationGoalActivity(
        val activity: Activity? = null,
        val goal: Goal? = null
    ) : NavDirections {
        override val actionId: Int = R.id.navigation_goal_activity

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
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
    }

    companion object {
        fun navigationGoalActivity(
            activity: Activity? = null,
            goal: Goal? = null
        ): NavDirections = NavigationGoalActivity(activity, goal)
    }
}
