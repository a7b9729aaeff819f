/*
 * Data class bundling a date with one activity's name, uid, goal id and points.
 */
package de.lanbedex.moredays.database.data

import java.util.Calendar

data class SimpleActivity(val date: Calendar, val name: String, val uid: Long, val goalId: Long, val points: Int)
