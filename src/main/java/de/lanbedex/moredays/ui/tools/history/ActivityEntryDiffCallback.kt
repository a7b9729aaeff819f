package de.lanbedex.moredays.ui.tools.history

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData

object ActivityEntryDiffCallback : DiffUtil.ItemCallback<ActivityEntryAndRelatedData>() {
    override fun areItemsTheSame(
        oldItem: ActivityEntryAndRelatedData,
        newItem: ActivityEntryAndRelatedData
    ): Boolean = oldItem.activityEntry.uid == newItem.activityEntry.uid

    /**
     * ActivityEntry has no equals, so its shown timestamp is compared, then goal and activity.
     */
    override fun areContentsTheSame(
        oldItem: ActivityEntryAndRelatedData,
        newItem: ActivityEntryAndRelatedData
    ): Boolean = oldItem.activityEntry.timestamp == newItem.activityEntry.timestamp &&
            oldItem.goal == newItem.goal && oldItem.activity == newItem.activity
}
