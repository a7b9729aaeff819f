/*
 * Room entity for the goals table, made Parcelable through Parcelize. Room builds rows with the
 * six-argument constructor, while the @Ignore'd secondary ones set uid to 0, so insert generates a
 * key, and set isOld to false. Equality and hashing compare all six fields, including uid.
 */
package de.lanbedex.moredays.database.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import de.lanbedex.moredays.utilities.DEFAULT_COLOR
import de.lanbedex.moredays.utilities.DEFAULT_ICON_ID
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "goals")
class Goal(@PrimaryKey(autoGenerate = true) var uid: Long, var name: String, var color: Int, var points: Int, var symbol: Int, @ColumnInfo(name = "is_old") var isOld: Boolean) : Parcelable {

    /**
     * Defaults are an empty name, the shared default color and icon, and 2 points.
     */
    @Ignore
    constructor() : this(0L, "", DEFAULT_COLOR, 2, DEFAULT_ICON_ID, false)

    @Ignore
    constructor(name: String, color: Int, points: Int, symbol: Int) : this(0L, name, color, points, symbol, false)

    /**
     * For example, "Sport" with 10 points gives "Sport (10 P.)".
     */
    override fun toString(): String {
        return "$name ($points P.)"
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is Goal) {
            return false
        }

        return other.uid == uid && other.name == name && other.color == color && other.points == points && other.symbol == symbol && other.isOld == isOld
    }

    /**
     * Hashes the same six fields that equals uses, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + color
        result = 31 * result + points
        result = 31 * result + symbol
        result = 31 * result + isOld.hashCode()
        return result
    }
}
