/*
 * Shows each trophy with its related goal as one list row. The fragment hands whole lists to
 * submitList, and the ListAdapter uses TrophyDiffCallback to work out which rows changed. Each
 * holder fills a row with the goal's icon and color, the trophy icon, a formatted date and a title
 * built from the trophy type and value. getTrophyId maps a row position back to the trophy's uid.
 */
package de.lanbedex.moredays.ui.tools.trophy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Trophy
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal
import de.lanbedex.moredays.databinding.ListItemTrophyBinding
import java.text.SimpleDateFormat

class TrophyAdapter :
    ListAdapter<TrophyAndRelatedGoal, TrophyAdapter.TrophyViewHolder>(TrophyDiffCallback) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TrophyViewHolder = TrophyViewHolder(
        ListItemTrophyBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: TrophyViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Reads from the currently submitted list, so the position must be inside it, or getItem
     * throws.
     */
    fun getTrophyId(position: Int): Long = getItem(position).trophy.uid

    class TrophyViewHolder(
        private val binding: ListItemTrophyBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Built once per holder, with the pattern taken from a string resource, and reused on
         * every rebind.
         */
        private val dateFormatter =
            SimpleDateFormat(itemView.context.getString(R.string.date_ymd))

        fun bind(item: TrophyAndRelatedGoal) {
            // If iconPack is null or has no icon for the symbol, the view gets a null drawable and
            // shows no image.
            binding.imageViewGoal.setImageDrawable(
                MoreDaysApplication.iconPack?.getIcon(item.goal.symbol)?.drawable
            )
            binding.imageViewGoal.setColorFilter(item.goal.color)

            binding.imageViewTrophy.setImageDrawable(
                MoreDaysApplication.iconPack?.getIcon(Trophy.matchTrophyTypeToSymbol(item.trophy.type))?.drawable
            )
            binding.imageViewTrophy.setColorFilter(item.goal.color)

            binding.textViewDate.text = dateFormatter.format(item.trophy.timestamp.time)
            binding.textViewTitle.text =
                matchTrophyTypeToText(item.trophy.type, item.trophy.value)
            // Binds the layout variable, then executePendingBindings applies it now rather than on
            // the next frame, so a recycled row doesn't briefly show the previous item.
            binding.trophyData = item
            binding.executePendingBindings()
        }

        /**
         * Only three types append the value, for example a total trophy with value 30 gives the
         * total title, then ": 30". A made-goal trophy ignores the value, and unknown types give
         * an empty title.
         */
        private fun matchTrophyTypeToText(type: Int, value: Int): String =
            when (type) {
                Trophy.TROPHY_TYPE_GOAL_DAYS_IN_ROW -> {
                    String.format(
                        "%s: %d",
                        itemView.context.getString(R.string.trophy_type_title_row),
                        value
                    )
                }
                Trophy.TROPHY_TYPE_GOAL_TOTAL -> {
                    String.format(
                        "%s: %d",
                        itemView.context.getString(R.string.trophy_type_title_total),
                        value
                    )
                }
                Trophy.TROPHY_TYPE_MADE_GOAL -> {
                    itemView.context.getString(R.string.trophy_type_title_made_goal)
                }
                Trophy.TROPHY_TYPE_MADE_GOAL_N_TIMES_IN_WEEK -> {
                    String.format(
                        "%s: %d",
                        itemView.context.getString(R.string.trophy_type_title_times_per_week),
                        value
                    )
                }
                else -> ""
            }
    }
}
