/*
 * Shows each GoalEntry as a row of the home list and opens a dialog of that goal's activities when
 * a row is tapped. ListAdapter diffs submitted lists with GoalDiffCallback. onCreateViewHolder
 * hands both click handlers to every GoalViewHolder, which passes them on to a GoalEntryAdapter
 * inside the dialog. Tapping an activity there reports the goal and activity to the first handler,
 * and the delete icon reports the activity to the second.
 */
package de.lanbedex.moredays.ui.home

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.databinding.ListItemGoalHomeBinding

class GoalAdapter(
    private val onGoalClickHandler: (Goal, Activity) -> Unit,
    private val onDeleteActivityClickHandler: (Activity) -> Unit
) : ListAdapter<GoalEntry, GoalAdapter.GoalViewHolder>(GoalDiffCallback) {

    /**
     * Creates and inflates view and return [GoalAdapter.GoalViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalViewHolder {
        return GoalViewHolder(
            ListItemGoalHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onGoalClickHandler,
            onDeleteActivityClickHandler
        )
    }

    /**
     * Gets current goal and uses it to bind view.
     */
    override fun onBindViewHolder(holder: GoalViewHolder, position: Int) {
        val goal = getItem(position)
        holder.bind(goal)
    }

    /**
     * ViewHolder for Goal, takes in the inflated view and the onClick behavior.
     */
    class GoalViewHolder(
        private val binding: ListItemGoalHomeBinding,
        private val onGoalClickHandler: (Goal, Activity) -> Unit,
        private val onDeleteActivityClickHandler: (Activity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder and reads binding.goalEntry at tap time, so a
         * recycled holder opens the entry it was last bound to; a tap before any bind would throw
         * on the null check.
         */
        init {
            binding.setClickListener {
                val goal: GoalEntry = binding.goalEntry!!
                showCustomDialog(goal, it.context)
            }
        }

        /**
         * Binds current goal entry to the view.
         */
        fun bind(goalEntry: GoalEntry) {
            // A null icon pack or an unknown symbol gives a null drawable, which clears the image
            // instead of keeping the one from a recycled row.
            binding.imageViewSymbol.setImageDrawable(
                MoreDaysApplication.iconPack?.getIcon(goalEntry.goal.symbol)?.drawable
            )
            binding.imageViewSymbol.setColorFilter(goalEntry.goal.color)

            binding.apply {
                this.goalEntry = goalEntry
                // Applies the new entry at once so a recycled row doesn't briefly show the
                // previous goal's data.
                executePendingBindings()
            }
        }

        /**
         * Displays dialog with the goal's activities and how often each was done today.
         */
        private fun showCustomDialog(goalEntry: GoalEntry, context: Context) {
            val builder = AlertDialog.Builder(context)

            val inflater = LayoutInflater.from(context)
            val customView = inflater.inflate(R.layout.goal_entry_custom_dialog, null)

            val activityCount = mutableListOf<Pair<Activity, Int>>()
            // Rows are ordered by ascending points, and each is paired with its count for the
            // entry's own date; for example, activities worth 5, 1 and 3 points are listed as 1,
            // 3, 5.
            for (a in goalEntry.getActivities().sortedBy { it.points }) {
                activityCount.add(Pair(a, goalEntry.countActivityDoneToday(a.uid)))
            }

            customView.findViewById<TextView>(R.id.textViewGoalName).text = goalEntry.getName()
            val recyclerView = customView.findViewById<RecyclerView>(R.id.recyclerviewActivityEntries)
            recyclerView.layoutManager = LinearLayoutManager(context)
            builder.setView(customView)
            // The dialog is created before the adapter because every row needs it to dismiss
            // itself after a tap.
            val dialog = builder.create()
            recyclerView.adapter = GoalEntryAdapter(
                activityCount, goalEntry.goal, onGoalClickHandler, onDeleteActivityClickHandler, dialog
            )
            // The view starts hidden and 12 pixels lower, then fades and slides into place over
            // 180 ms once the dialog is shown.
            customView.alpha = 0f
            customView.translationY = 12f
            dialog.show()
            customView.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(180)
                .start()
        }
    }
}
