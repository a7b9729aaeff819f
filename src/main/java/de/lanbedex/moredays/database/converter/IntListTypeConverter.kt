/*
 * Stores an Int list in one text column as values joined by "|", so [3, 14] becomes "3|14".
 */
package de.lanbedex.moredays.database.converter

import androidx.room.TypeConverter

class IntListTypeConverter {
    private val SEPARATOR = "|"

    @TypeConverter
    fun fromIntList(values: List<Int>): String =
        if (values.isEmpty()) "" else values.joinToString(SEPARATOR)

    @TypeConverter
    fun toIntList(joinedValue: String): List<Int> = when {
        // A blank string gives an empty list, and every other part must parse as an Int.
        joinedValue.isBlank() -> ArrayList()
        else -> joinedValue.split(SEPARATOR)
            .map { it.toInt() }
            .toList()
    }
}
