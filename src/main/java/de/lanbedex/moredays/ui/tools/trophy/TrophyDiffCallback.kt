/*
 * Tells the ListAdapter when two trophy rows are the same item, by comparing uids, and when a row
 * needs rebinding, by comparing items with equals.
 */
package de.lanbedex.moredays.ui.tools.trophy

import androidx.recyclerview.widget.DiffUtil
import de.lanbedex.moredays.database.entity.TrophyAndRelatedGoal

object TrophyDiffCallback : DiffUtil.ItemCallback<TrophyAndRelatedGoal>() {
    override fun areItemsTheSame(
        oldItem: TrophyAndRelatedGoal,
        newItem: TrophyAndRelatedGoal
    ): Boolean = oldItem.trophy.uid == newItem.trophy.uid

    override fun areContentsTheSame(
        oldItem: TrophyAndRelatedGoal,
        newItem: TrophyAndRelatedGoal
    ): Boolean = oldItem == newItem
}
