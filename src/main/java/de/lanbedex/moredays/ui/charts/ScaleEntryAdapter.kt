/*
 * Lists scale entries in a RecyclerView, with each row showing the entry's formatted timestamp and
 * its value. ListAdapter compares each newly submitted list using ScaleEntryDiffCallback.
 * onBindViewHolder passes the adapter-wide showIntegerValues flag into ViewHolder.bind, which
 * fills the row's views.
 */
package de.lanbedex.moredays.ui.charts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.ScaleEntry
import de.lanbedex.moredays.databinding.ListItemScaleEntryBinding
import java.text.SimpleDateFormat
import kotlin.math.roundToInt

class ScaleEntryAdapter :
    ListAdapter<ScaleEntry, ScaleEntryAdapter.ScaleEntryViewHolder>(ScaleEntryDiffCallback) {

    /**
     * Read on every bind, so after changing it, rows already on screen keep their old text until
     * they are rebound.
     */
    var showIntegerValues = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScaleEntryViewHolder {
        val binding = ListItemScaleEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScaleEntryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ScaleEntryViewHolder, position: Int) {
        val current = getItem(position)
        if (current != null) {
            holder.bind(current, showIntegerValues)
        }
    }

    /**
     * Returns the uid of the entry at an adapter position, which must lie within the current list.
     */
    fun getScaleEntryId(position: Int): Long = getItem(position).uid

    class ScaleEntryViewHolder(private val binding: ListItemScaleEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Built once per view holder from the date_time pattern resource and reused on every bind.
         */
        private val dateFormatter = SimpleDateFormat(itemView.context.getString(R.string.date_time))

        fun bind(item: ScaleEntry, showIntegerValues: Boolean) {
            binding.textViewDate.text = dateFormatter.format(item.timestamp.time)
            // When showIntegerValues is true the value is rounded, so 3.6 shows as "4"; otherwise
            // it shows as "3.6".
            binding.textViewValue.text = if (showIntegerValues) {
                item.value.roundToInt().toString()
            } else {
                item.value.toString()
            }
            binding.scaleEntry = item
            // Applies the scaleEntry binding at once, so the row is complete before it is measured
            // and drawn.
            binding.executePendingBindings()
        }
    }
}
