/*
 * Lets DiffUtil treat two activities as the same row when their uid matches, and as unchanged when
 * they are equal by equals.
 */
package de.lanbedex.moredays.ui.activity

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.Activity

object ActivityDiffCallback : DiffUtil.ItemCallback<Activity>() {
    override fun areItemsTheSame(oldItem: Activity, newItem: Activity): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: Activity, newItem: Activity): Boolean {
        return oldItem == newItem
    }
}
