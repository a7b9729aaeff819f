/*
 * Carries one flat record: a date, a goal with its points and an activity with its points.
 */
package de.lanbedex.moredays.ui.tools.imexport

data class ActivityEntry(
    val date: String,
    val goalName: String,
    val goalPoints: Int,
    val activityName: String,
    val activityPoints: Int
)
