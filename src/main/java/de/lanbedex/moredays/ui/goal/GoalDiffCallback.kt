package de.lanbedex.moredays.ui.goal

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.Goal

object GoalDiffCallback : DiffUtil.ItemCallback<Goal>() {
    override fun areItemsTheSame(oldItem: Goal, newItem: Goal): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: Goal, newItem: Goal): Boolean {
        return oldItem == newItem
    }
}
