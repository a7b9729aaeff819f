package de.lanbedex.moredays.ui.scale

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.Scale

object ScaleDiffCallback : DiffUtil.ItemCallback<Scale>() {
    override fun areItemsTheSame(oldItem: Scale, newItem: Scale): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: Scale, newItem: Scale): Boolean {
        return oldItem == newItem
    }
}
