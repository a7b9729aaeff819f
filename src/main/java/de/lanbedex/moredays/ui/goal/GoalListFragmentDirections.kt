/*
 * Builds a navigation action that carries an optional Goal as its bundle argument. Callers get it
 * from the companion function, and the navigation framework reads its action id and arguments.
 */
package de.lanbedex.moredays.ui.goal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Goal
import java.io.Serializable

class GoalListFragmentDirections private constructor() {
  private data class NavigationGoalsGoal(
    val goal: Goal? = null
  ) : NavDirections {
    override val actionId: Int = R.id.navigation_goals_goal

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Checked at runtime: if Goal is both Parcelable and Serializable, the Parcelable path
        // wins. A null goal is still put under the "goal" key.
        if (Parcelable::class.java.isAssignableFrom(Goal::class.java)) {
          result.putParcelable("goal", this.goal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Goal::class.java)) {
          result.putSerializable("goal", this.goal as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun navigationGoalsGoal(goal: Goal? = null): NavDirections = NavigationGoalsGoal(goal)
  }
}
