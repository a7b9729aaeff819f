/*
 * Holds one journal entry (affirmation, note, image file name and mood) keyed by a formatted date
 * string; Room stores it and it is parcelable. The no-argument constructor uses today in yyMMdd,
 * with empty texts and mood -1. The Date constructor calls it and replaces only the key,
 * optionally with one of the longer hour or minute patterns. equals and hashCode use the same five
 * fields.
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
 * A journal entry for a date.
 */
@Entity
@Parcelize
data class Journal(@PrimaryKey
                   @NonNull
                   var date : String,
                   var affirmation : String,
                   var note : String,
                   var imageFilename : String,
                   var mood : Int) : Parcelable {

    /**
     * Uses the current date.
     */
    @Ignore
    constructor() : this(SimpleDateFormat(DATE_FORMAT).format(Date()), "", "", "",-1)

    @Ignore
    constructor(date : Date, useFormat : String = DATE_FORMAT) : this() {
        // With DATE_FORMAT_MINUTE the key has ten characters, so several entries can share one
        // day, one per minute. With the default pattern, a second entry on the same day gets the
        // same key.
        this.date = SimpleDateFormat(useFormat).format(date)
    }

    /**
     * Get a calendar object related from the date attribute.
     */
    fun getDateAsCalendar(): Calendar {
        // Six or more characters pass, so the eight-character hour keys and ten-character minute
        // keys are also parsed. Anything shorter is logged, and the current time is returned.
        if (date.isEmpty() || date.length < 6) {
            Log.e("Journal","date is invalid:" + date)
            return Calendar.getInstance()
        }
        val date = DateTypeConverter.convertStringToDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Journal) {
            return false
        }
        return other.date == date && other.note == note &&
                other.affirmation == affirmation &&
                other.imageFilename == imageFilename && other.mood == mood
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, over exactly the fields
        // compared in equals, so equal journals hash alike.
        var result = date.hashCode()
        result = 31 * result + affirmation.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + imageFilename.hashCode()
        result = 31 * result + mood.hashCode()
        return result
    }

    companion object {
        const val DATE_FORMAT = "yyMMdd"
        const val DATE_FORMAT_HOUR = "yyMMddHH"
        const val DATE_FORMAT_MINUTE = "yyMMddHHmm"
    }
}
