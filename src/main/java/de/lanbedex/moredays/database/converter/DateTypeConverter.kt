/*
 * Converts between Date values and compact digit strings, and maps Calendar columns to epoch
 * milliseconds for Room. The string helpers live in the companion object, so callers use them
 * without an instance. The two annotated instance methods are what Room calls whenever an entity
 * field is a Calendar.
 */
package de.lanbedex.moredays.database.converter

import android.util.Log
import androidx.room.TypeConverter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateTypeConverter {

    companion object {
        fun convertDateToString(date: Date, format: String = "yyMMdd"): String{
            return SimpleDateFormat(format).format(date)
        }

        fun convertStringToDate(strDate: String, format: String = "yyMMdd"): Date{
            var localFormat = format

            // When the string length does not fit the pattern, the pattern is chosen by length: 6
            // gives yyMMdd, 8 gives yyMMddHH and 10 gives yyMMddHHmm, while any other length keeps
            // the given pattern.
            if (strDate.length != localFormat.length) {
                when (strDate.length) {
                    6 -> localFormat = "yyMMdd"
                    10 -> localFormat = "yyMMddHHmm"
                    8 -> localFormat = "yyMMddHH"
                }
            }

            // A null result or a ParseException both yield the current time, so callers get a Date
            // instead of an error.
            return try {
                SimpleDateFormat(localFormat).parse(strDate) ?: Date()
            } catch (e: ParseException) {
                Log.w("DateTypeConverter","convertStringToDate, ParseException: ${e.message}")
                Date()
            }
        }
    }

    @TypeConverter
    fun calendarToTimestamp(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    @TypeConverter
    fun timestampToCalendar(value: Long): Calendar {
        // getInstance uses the device's default time zone, so only the stored instant is restored,
        // not the zone it was saved in.
        return Calendar.getInstance().apply {
            timeInMillis = value
        }
    }
}
