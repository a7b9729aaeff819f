package de.lanbedex.moredays.database.entity

import androidx.room.Embedded
import androidx.room.Entity

/**
 * Scale data entity. Is used to comfortably concatenate the necessary ScaleEntry infos with the scale itself.
 */
@Entity
data class ScaleData(
        @Embedded
        var scaleEntry: ScaleEntry,
        @Embedded
        var scale: Scale)
