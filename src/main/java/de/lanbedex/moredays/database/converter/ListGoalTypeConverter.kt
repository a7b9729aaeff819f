/*
 * Serializes a Goal list to one string and back. Each goal is written as uid, name, color, points
 * and symbol joined by commas and closed by ",,;". Parsing splits on ";" and then on ",", and it
 * reads the fields by position. For a round trip to hold, names must contain neither delimiter.
 */
package de.lanbedex.moredays.database.converter

import android.util.Log
import de.lanbedex.moredays.database.entity.Goal

class ListGoalTypeConverter {

    companion object {
        private const val DELIMITER_GOAL = ";"
        private const val DELIMITER_FIELD = ","

        //file format: (uid, name, color, points, symbol)
        fun convertListGoalToString(goals: List<Goal>): String {
            val s = StringBuilder()

            for (goal in goals) {
                s.apply {
                    append(goal.uid)
                    append(DELIMITER_FIELD)
                    append(goal.name)
                    append(DELIMITER_FIELD)
                    append(goal.color)
                    append(DELIMITER_FIELD)
                    append(goal.points)
                    append(DELIMITER_FIELD)
                    append(goal.symbol)
                    // The two trailing commas leave empty fields that the parser removes with
                    // dropLastWhile, so uid 1, name Run, color 5, points 2 and symbol 7 become
                    // "1,Run,5,2,7,,;".
                    append(DELIMITER_FIELD)
                    append(DELIMITER_FIELD)
                    append(DELIMITER_GOAL)
                }
            }

            return s.toString()
        }

        //file format: (uid, name, color, points, symbol)
        fun convertStringToGoalList(data: String): MutableList<Goal> {
            val listGoals = mutableListOf<Goal>()

            // Trailing empty pieces are dropped, so the final ";" adds no goal, and an empty input
            // yields an empty list.
            val goals = data.split(DELIMITER_GOAL.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            // One malformed goal, with a missing field or a non-numeric number, stops the loop
            // there; goals parsed before it are still returned, and the error is only logged.
            try {
                for (item in goals) {
                    val dataGoal = item.split(DELIMITER_FIELD.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    listGoals.add(Goal().apply {
                        uid = dataGoal[0].toLong()
                        name = dataGoal[1]
                        color = dataGoal[2].toInt()
                        points = dataGoal[3].toInt()
                        symbol = dataGoal[4].toInt()
                    })
                }
            } catch (e: Exception) {
                Log.e("ListGoalTypeConverter",e.message.toString())
            }

            return listGoals
        }
    }
}
