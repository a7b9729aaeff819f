package de.lanbedex.moredays.database.entity

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

/**
 * Represents a data scale.
 */
@Entity
@Parcelize
class Scale(@PrimaryKey(autoGenerate = true) var uid : Long,
            var name : String,
            var minValue : Int,
            var maxValue : Int,
            var isIntValue : Boolean) : Parcelable {
    constructor() : this(0, "", 0,100, false)
    @Ignore
    constructor(name : String) : this() {
        this.uid = 0
        this.name = name
    }
    @Ignore
    constructor(name : String, minValue : Int, maxValue : Int) : this() {
        this.uid = 0
        this.name = name
        this.minValue = minValue
        this.maxValue = maxValue
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Scale) {
            return false
        }
        // isIntValue is not compared, so two scales that differ only in that flag are equal.
        return other.uid == uid && other.name == name &&
                other.minValue == minValue && other.maxValue == maxValue
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        // minValue and maxValue are already Ints, so they are added directly without hashCode.
        result = 31 * result + minValue
        result = 31 * result + maxValue
        return result
    }

    override fun toString(): String {
        return name
    }
}
