/*
 * Renders goal summaries as list rows, and the diff callback decides which rows change. Each bound
 * row shows the goal's tinted icon and name, the made-days count, the points sum and a streak
 * line. It also gets a circular background filled by the share of points earned. Texts are built
 * as HTML so that numeric character references become symbols.
 */
package de.lanbedex.moredays.ui.charts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import de.lanbedex.moredays.MoreDaysApplication
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.ListItemGoalSummaryBinding
import de.lanbedex.moredays.ui.charts.GoalsChartsViewModel.GoalSummary
import de.lanbedex.moredays.ui.customviews.CircleDrawable

class GoalSummaryAdapter :
    ListAdapter<GoalSummary, GoalSummaryAdapter.GoalSummaryViewHolder>(
        GoalSummaryDiffCallback
    ) {

    class GoalSummaryViewHolder(private val binding: ListItemGoalSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GoalSummary) {

            // Without an icon pack, or without an icon for this symbol, the drawable is null and
            // the image is cleared.
            binding.imageViewIcon.setImageDrawable(
                MoreDaysApplication.iconPack
                    ?.getIcon(item.goal.symbol)
                    ?.drawable
            )
            binding.imageViewIcon.setColorFilter(item.goal.color)

            val madeTotal = item.countDaysMade

            binding.lblMade.text = HtmlCompat.fromHtml(
                String.format(
                    "&#127941; %d %s",
                    madeTotal,
                    itemView.context.getString(R.string.trophy_type_title_made_goal)
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            // The sum serves both to pick the plural form and as the number written into it.
            binding.lblPoints.text = HtmlCompat.fromHtml(
                String.format(
                    "&sum; %s",
                    itemView.context.resources.getQuantityString(
                        R.plurals.points_count,
                        item.sumPoints,
                        item.sumPoints
                    )
                ), HtmlCompat.FROM_HTML_MODE_LEGACY
            )

            if(item.countDaysInRow > 0) {
                binding.lblInfo.text = HtmlCompat.fromHtml(
                    String.format(
                        "&#9939; %d %s",
                        item.countDaysInRow,
                        itemView.context.getString(R.string.trophy_type_title_row)
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }else{
                // Cleared explicitly because a recycled holder would otherwise keep the previous
                // row's streak text.
                binding.lblInfo.text = ""
            }

            val fillRatio: Float

            // A zero-point goal shows an empty circle instead of dividing by zero.
            if(item.goal.points == 0){
                fillRatio = 0.0F
            }else {
                // Points earned as a percentage of the maximum, counting goal.points per day. For
                // example, 30 points over 10 days of a 5-point goal gives 30 / 50 * 100 = 60.
                fillRatio = item.sumPoints.toFloat() / (item.daysTotal * item.goal.points).toFloat() * 100.0F
            }

            binding.lblGoalName.text = item.goal.name
            binding.layout.background = CircleDrawable(item.goal.color, fillRatio = fillRatio, borderWidth = 25)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoalSummaryViewHolder {
        val binding =
            ListItemGoalSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoalSummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GoalSummaryViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }
}
