/*
 * Shows journal entries in a RecyclerView, where ListAdapter compares each submitted list using
 * JournalDiffCallback and each row is a data-bound layout. Each view holder picks its date pattern
 * once, when it is created, from a shared preference, so a changed preference only affects holders
 * created after the change. Binding a row sets its date text, loads or clears its picture through
 * Glide and stores the entry in the binding. A click navigates to the entry's detail using that
 * stored entry, so bind must have run first.
 */
package de.lanbedex.moredays.ui.journal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.findNavController
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.converter.DateTypeConverter
import de.lanbedex.moredays.database.entity.Journal
import de.lanbedex.moredays.databinding.ListItemJournalBinding
import java.text.SimpleDateFormat

class JournalAdapter :
    ListAdapter<Journal, JournalAdapter.JournalViewHolder>(JournalDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JournalViewHolder {
        val binding = ListItemJournalBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return JournalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: JournalViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class JournalViewHolder(
        private val binding: ListItemJournalBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Declared var because the init block may swap in the date-and-time pattern.
         */
        private var formatter =
            SimpleDateFormat(binding.root.context.getString(R.string.date_ymd))
        init {
            val preferences = PreferenceManager.getDefaultSharedPreferences(binding.root.context)
            // The default is used both when the key is missing and when getString yields null; it
            // has six characters, so it keeps the date-only pattern.
            val frequency = preferences.getString(binding.root.context.getString(R.string.preferences_frequency_journal_entries_key),
                "yyMMdd") ?: "yyMMdd"
            // a frequency pattern longer than a plain date also shows the time
            if (frequency.length > 6) {
                formatter = SimpleDateFormat(binding.root.context.getString(R.string.date_time))
            }
            // binding.journal is only set in bind, so a click before any bind would throw at the
            // non-null assertion.
            binding.clickListener = View.OnClickListener { view ->
                view.findNavController().navigate(
                    JournalListFragmentDirections.navigationJournalListJournal(
                        binding.journal!!
                    )
                )
            }
        }

        fun bind(item: Journal) {

            // The entry keeps its date as a string, so it is parsed back through the converter
            // before the chosen pattern formats it.
            binding.textViewDate.text = formatter.format(DateTypeConverter.convertStringToDate(item.date).time)
            if (item.imageFilename.isNotBlank()) {
                Glide.with(itemView.context)
                    .load(JournalImageCompat.glideModel(item.imageFilename))
                    .into(binding.imageViewPictureOfTheDay)
            } else {
                // A recycled row may still show the picture of the entry it showed before.
                Glide.with(itemView.context).clear(binding.imageViewPictureOfTheDay)
            }
            binding.journal = item
            // Applies the bindings now instead of on the next frame, so a recycled row never
            // briefly shows the previous entry's data.
            binding.executePendingBindings()
        }
    }
}
