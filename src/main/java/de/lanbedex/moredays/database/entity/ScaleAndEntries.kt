package de.lanbedex.moredays.database.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Relation

/**
 * Entity for a scale including all ScaleEntries.
 */
@Entity
data class ScaleAndEntries(@Embedded var scale: Scale? = null,
                        @Relation(
                                parentColumn = "uid",
                                entityColumn = "scaleId"
                        )
                        var entries: List<ScaleEntry> = ArrayList()
)
