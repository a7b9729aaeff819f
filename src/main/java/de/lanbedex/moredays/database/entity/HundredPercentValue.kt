/*
 * Stores a point count keyed by a day string in yyMMdd form, which Room persists and which can be
 * passed between Android components as a Parcelable. The no-argument constructor fills in today's
 * date and zero points. The other two constructors call it and then overwrite one field. So a
 * points-based instance always has today's date, and a Date-based one always has zero points.
 */
package de.lanbedex.moredays.database.entity

import android.os.Parcelable
import android.util.Log

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import de.lanbedex.moredays.database.converter.DateTypeConverter

import kotlinx.parcelize.Parcelize

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Points for a date.
 */
@Entity
@Parcelize
data class HundredPercentValue(@PrimaryKey
                               @NonNull
                               var date: String,
                               var points: Int
) : Parcelable {

    /**
     * Uses the current date.
     */
    @Ignore
    constructor() : this(SimpleDateFormat(DATE_FORMAT).format(Date()), 0)

    @Ignore
    constructor(points: Int) : this() {
        this.points = points
    }
    @Ignore
    constructor(date: Date) : this() {
        // The yyMMdd pattern drops the time of day, so two Dates on the same day produce the same
        // primary key.
        this.date = SimpleDateFormat(DATE_FORMAT).format(date)
    }

    /**
     * Get a calendar object related from the date attribute.
     */
    fun getDateAsCalendar(): Calendar {
        // Only a string of exactly six characters is parsed. Any other length is logged, and the
        // current time is returned instead of an exception being thrown.
        if (date.isEmpty() || date.length != 6) {
            Log.e("Journal","date is invalid:" + date)
            return Calendar.getInstance()
        }
        val date = DateTypeConverter.convertStringToDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    companion object {
        /**
         * The parts are zero-padded, so every formatted value has six characters and passes the
         * length check.
         */
        const val DATE_FORMAT = "yyMMdd"
    }
}
