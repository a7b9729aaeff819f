/*
 * Lists a goal's activities inside the home dialog, each with how many times it was done on the
 * entry's day. The list of activity and count pairs is fixed when the dialog is built.
 * onCreateViewHolder gives each ViewHolder the goal, both handlers and the dialog. Every tap runs
 * a handler and then dismisses the dialog, so the next opening builds fresh counts.
 */
package de.lanbedex.moredays.ui.home

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.database.entity.Activity
import de.lanbedex.moredays.database.entity.Goal
import de.lanbedex.moredays.databinding.ListItemActivityEntrySimpleBinding

class GoalEntryAdapter(
    private val itemList: MutableList<Pair<Activity, Int>>,
    private val goal: Goal,
    private val onGoalClickHandler: (Goal, Activity) -> Unit,
    private val onDeleteActivityClickHandler: (Activity) -> Unit,
    private val dialog: Dialog
) : RecyclerView.Adapter<GoalEntryAdapter.ViewHolder>() {

    /**
     * ViewHolder for GoalEntry, takes in the inflated view and the onClick behavior.
     */
    class ViewHolder(
        val binding: ListItemActivityEntrySimpleBinding,
        private val goal: Goal,
        private val onGoalClickHandler: (Goal, Activity) -> Unit,
        private val onDeleteActivityClickHandler: (Activity) -> Unit,
        private val dialog: Dialog
        ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(activity: Activity, count: Int) {

            binding.apply {
                this.activity = activity

                textViewActivityName.setOnClickListener {
                    this@ViewHolder.onGoalClickHandler(this@ViewHolder.goal, activity)
                    dialog.dismiss()
                }

                // The delete icon appears only for an activity done at least once; INVISIBLE keeps
                // its space so the names stay aligned.
                if (count > 0) {
                    imageViewDelete.visibility = View.VISIBLE
                    imageViewDelete.setOnClickListener {
                        this@ViewHolder.onDeleteActivityClickHandler(activity)
                        dialog.dismiss()
                    }
                } else {
                    imageViewDelete.visibility = View.INVISIBLE
                }

                // For example, a count of 3 appends "✓✓✓" after the activity's string form, and a
                // count of 0 appends nothing.
                val checks = "✓".repeat(count)
                textViewActivityName.text = "$activity $checks"

                executePendingBindings()
            }
        }
    }

    /**
     * Creates and inflates view and return [GoalEntryAdapter.ViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListItemActivityEntrySimpleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            goal,
            onGoalClickHandler,
            onDeleteActivityClickHandler,
            dialog
        )
    }

    /**
     * Binds the activity and how often it was done today to the view.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemList[position].first, itemList[position].second)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
