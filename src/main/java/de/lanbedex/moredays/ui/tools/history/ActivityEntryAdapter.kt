package de.lanbedex.moredays.ui.tools.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.ActivityEntryAndRelatedData
import de.lanbedex.moredays.databinding.ListItemActivityEntryBinding
import java.text.SimpleDateFormat

class ActivityEntryAdapter :
    ListAdapter<ActivityEntryAndRelatedData, ActivityEntryAdapter.ActivityEntryViewHolder>(
        ActivityEntryDiffCallback
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityEntryViewHolder =
        ActivityEntryViewHolder(
            ListItemActivityEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: ActivityEntryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ActivityEntryViewHolder(
        private val binding: ListItemActivityEntryBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val dateFormatter =
            SimpleDateFormat(itemView.context.getString(R.string.date_time))

        fun bind(item: ActivityEntryAndRelatedData) {
            // The goal's icon in the goal's color; a missing icon pack clears the image.
            binding.imageViewGoal.setImageDrawable(
                MoreDaysApplication.iconPack?.getIcon(item.goal.symbol)?.drawable
            )
            binding.imageViewGoal.setColorFilter(item.goal.color)
            binding.textViewDate.text = dateFormatter.format(item.activityEntry.timestamp.time)
            // The activity name is bound by the layout.
            binding.activityEntry = item
            binding.executePendingBindings()
        }
    }
}
