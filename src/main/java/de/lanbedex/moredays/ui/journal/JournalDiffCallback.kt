package de.lanbedex.moredays.ui.journal

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.Journal

object JournalDiffCallback : DiffUtil.ItemCallback<Journal>() {
    override fun areItemsTheSame(oldItem: Journal, newItem: Journal): Boolean {
        // The date string is the journal's primary key.
        return oldItem.date == newItem.date
    }

    override fun areContentsTheSame(oldItem: Journal, newItem: Journal): Boolean {
        return oldItem == newItem
    }
}
