/*
 * Tells the summary list that two summaries are the same row when their goals share a uid, and
 * that a row is unchanged only when the summaries are equal.
 */
package de.lanbedex.moredays.ui.charts

import androidx.recyclerview.widget.DiffUtil

import de.lanbedex.moredays.ui.charts.GoalsChartsViewModel.GoalSummary

object GoalSummaryDiffCallback : DiffUtil.ItemCallback<GoalSummary>() {
    override fun areItemsTheSame(oldItem: GoalSummary, newItem: GoalSummary): Boolean {
        return oldItem.goal.uid == newItem.goal.uid
    }

    override fun areContentsTheSame(oldItem: GoalSummary, newItem: GoalSummary): Boolean {
        return oldItem == newItem
    }
}
