package de.lanbedex.moredays.ui.charts

import androidx.recyclerview.widget.DiffUtil

import de.lanbedex.moredays.database.entity.ScaleEntry

object ScaleEntryDiffCallback : DiffUtil.ItemCallback<ScaleEntry>() {
    override fun areItemsTheSame(oldItem: ScaleEntry, newItem: ScaleEntry): Boolean {
        return oldItem.uid == newItem.uid
    }

    /**
     * ScaleEntry has no equals, so the stored fields are compared one by one.
     */
    override fun areContentsTheSame(oldItem: ScaleEntry, newItem: ScaleEntry): Boolean {
        return oldItem.scaleId == newItem.scaleId &&
                oldItem.value == newItem.value &&
                oldItem.timestamp == newItem.timestamp
    }
}
