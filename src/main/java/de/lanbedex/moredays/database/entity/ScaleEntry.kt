/*
 * Records one measured value for a scale at a moment in time. scaleId is a foreign key to
 * Scale.uid, so every entry must point to an existing scale row. A new entry has uid 0, which
 * Room's autoGenerate replaces on insert, and its timestamp is the current time unless a Calendar
 * is passed in.
 */
package de.lanbedex.moredays.database.entity

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.PrimaryKey

import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Represents one entry for a measurement.
 */
@Entity(foreignKeys = [ForeignKey(entity = Scale::class, parentColumns = ["uid"], childColumns = ["scaleId"])])
class ScaleEntry {
    @PrimaryKey(autoGenerate = true)
    var uid : Long = 0
    @NonNull
    var timestamp : Calendar = Calendar.getInstance()
    var scaleId : Long = 0
    var value : Float = 0f

    constructor()

    @Ignore
    constructor(scaleId : Long, value : Float) {
        this.scaleId = scaleId
        this.value = value
        timestamp = Calendar.getInstance()
    }

    @Ignore
    constructor(scaleId : Long, value : Float, date  : Calendar) {
        this.scaleId = scaleId
        this.value = value
        // The Calendar reference is stored without a copy, so later changes the caller makes to it
        // also change this entry's timestamp.
        this.timestamp = date
    }

    /**
     * Return the formatted timestamp.
     * @param format format string for SimpleDateFormat
     * @return the formatted timestamp
     */
    fun getFormattedtTimestamp(format : String) : String {
        // A new formatter is built on each call with the default locale, so the same entry can be
        // formatted with different patterns.
        val formatter = SimpleDateFormat(format)
        return formatter.format(timestamp.time)
    }
}
