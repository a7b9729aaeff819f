/*
 * RecyclerView adapter that shows each Activity of one goal as a chip and opens the activity
 * screen for the tapped one. The adapter passes its single goal to every holder at bind time. The
 * holder stores the bound activity and goal, and its click listener, registered once when the
 * holder is created, reads them when tapped.
 */
package de.lanbedex.moredays.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip

import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.ui.goal.GoalFragmentDirections

class ActivityAdapter(val goal: Goal) : ListAdapter<Activity, ActivityAdapter.ActivityViewHolder>(ActivityDiffCallback) {

    class ActivityViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val chipEditActivity: Chip = itemView.findViewById(R.id.chipEditActivity)
        /**
         * Both fields are overwritten on each bind, so a recycled holder's click uses the item it
         * currently shows.
         */
        private var currentGoal: Goal? = null
        private var currentActivity: Activity? = null

        init {
            chipEditActivity.setOnClickListener {

                val navController: NavController = it.findNavController()
                    navController.navigate(
                        GoalFragmentDirections.navigationGoalActivity(
                            currentActivity,
                            currentGoal!!
                        )
                    )
            }

        }

        fun bind(activity: Activity, goal: Goal) {
            currentActivity = activity
            chipEditActivity.text = activity.toString()
            currentGoal = goal
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActivityViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return ActivityViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_activity, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val current = getItem(position)
        holder.bind(current, goal)
    }
}
