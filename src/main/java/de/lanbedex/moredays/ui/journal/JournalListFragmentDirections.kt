/*
 * Builds the navigation request for the action from the journal list to a single journal. The
 * companion factory wraps an optional Journal in a private NavDirections value, and that value
 * builds a new arguments Bundle on each read.
 */
package de.lanbedex.moredays.ui.journal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R
import de.lanbedex.moredays.database.entity.Journal
import java.io.Serializable

class JournalListFragmentDirections private constructor() {
    private data class NavigationJournalListJournal(
        val journal: Journal? = null
    ) : NavDirections {
        override val actionId: Int = R.id.navigation_journalList_journal

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            // The branch is chosen by a runtime check on Journal's class, with Parcelable tried
            // first. If Journal is neither Parcelable nor Serializable, the returned bundle has no
            // "journal" key.
            if (Parcelable::class.java.isAssignableFrom(Journal::class.java)) {
                result.putParcelable("journal", this.journal as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Journal::class.java)) {
                result.putSerializable("journal", this.journal as Serializable?)
            }
            return result
        }
    }

    public companion object {
        public fun navigationJournalListJournal(journal: Journal? = null): NavDirections =
            NavigationJournalListJournal(journal)
    }
}
