/*
 * Shows goals in a RecyclerView. The ListAdapter diffs each submitted list with GoalDiffCallback,
 * and onCreateViewHolder inflates a row binding. onBindViewHolder hands each Goal to its holder,
 * which sets the icon and tint, and a tap on the row navigates with that row's goal.
 */
package de.lanbedex.moredays.ui.goal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.databinding.ListItemGoalBinding

class GoalAdapter : ListAdapter<Goal, GoalAdapter.GoalViewHolder>(GoalDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return GoalViewHolder(ListItemGoalBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        getItem(position)?. let { holder.bind(it) }
    }

    class GoalViewHolder(private val binding: ListItemGoalBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // This listener is set once per holder, and binding.goal is read only when the click
            // happens, so a recycled holder navigates with the goal it was last bound to.
            binding.clickListener = View.OnClickListener { view ->
                view.findNavController().navigate(
                        GoalListFragmentDirections.navigationGoalsGoal(binding.goal)
                )
            }
        }

        fun bind(item: Goal) {
            binding.imageViewIcon.setImageDrawable(
                MoreDaysApplication.iconPack?.getIcon(item.symbol)?.drawable
            )
            binding.imageViewIcon.setColorFilter(item.color)
            binding.apply {
                goal = item
                // This applies the new goal at once rather than on the next frame, so a recycled
                // row does not briefly show the previous goal.
                executePendingBindings()
            }
        }

    }

}
