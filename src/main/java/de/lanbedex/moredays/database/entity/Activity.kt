/*
 * Room entity for the activities table, where each row belongs to a goal through goal_id, is
 * removed with that goal by cascade, and is indexed on goal_id. Parcelize makes it Parcelable so
 * it can be passed between Android components. Room builds rows with the five-argument
 * constructor, since the two secondary ones are marked @Ignore. Equality and hashing cover every
 * column.
 */
package de.lanbedex.moredays.database.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(
        tableName = "activities",
        foreignKeys = [ForeignKey(
                entity = Goal::class,
                parentColumns = arrayOf("id"),
                childColumns = arrayOf("goal_id"),
                onDelete = ForeignKey.CASCADE
        )],
        indices = [
            Index(value = ["goal_id"])
        ])
class Activity(
        @PrimaryKey(autoGenerate = true)
        var uid: Long,
        var name: String,
        @ColumnInfo(name = "goal_id")
        var goalId: Long,
        var points: Int,
        @ColumnInfo(name = "is_old")
        var isOld: Boolean) : Parcelable {
    // Blank activity with empty name, goal id 0, 1 point and uid 0.
    @Ignore
    constructor() : this(0L, "", 0L, 1, false)

    // uid 0 lets Room's autoGenerate assign the key on insert, and new activities start with isOld
    // false.
    @Ignore
    constructor(name: String, goalId: Long, points: Int) : this(0L, name, goalId, points, false)

    // For example, name "Run" with 5 points gives "Run (5 P.)".
    override fun toString(): String {
        return "$name ($points P.)"
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is Activity) {
            return false
        }

        // uid is compared too, so a saved row never equals an unsaved copy with the same content.
        return other.uid == uid && other.name == name && other.points == points && other.isOld == isOld && other.goalId == goalId
    }

    // Hashes the same five fields that equals compares, so equal activities always share a hash.
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + goalId.hashCode()
        result = 31 * result + points
        result = 31 * result + isOld.hashCode()
        return result
    }
}
