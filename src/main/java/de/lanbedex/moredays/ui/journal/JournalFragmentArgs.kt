/*
 * Carries one optional Journal navigation argument under the key "journal", to and from a Bundle
 * or a SavedStateHandle. Each direction checks at runtime whether Journal implements Parcelable
 * (checked first) or Serializable and uses the matching storage call. A missing key reads back as
 * a null journal. If Journal implements neither, writing leaves the key out, while reading a key
 * that is present throws UnsupportedOperationException.
 */
package de.lanbedex.moredays.ui.journal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import de.lanbedex.moredays.database.entity.Journal
import java.io.Serializable

data class JournalFragmentArgs(
        val journal: Journal? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Journal::class.java)) {
            // A null journal is still written under the key, and reading that key back gives null
            // again.
            result.putParcelable("journal", this.journal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Journal::class.java)) {
            result.putSerializable("journal", this.journal as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Journal::class.java)) {
            result.set("journal", this.journal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Journal::class.java)) {
            result.set("journal", this.journal as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JournalFragmentArgs {
            // Lets the Bundle find the app's Journal class when it rebuilds a parcelled value.
            bundle.classLoader = JournalFragmentArgs::class.java.classLoader
            val __journal : Journal?
            if (bundle.containsKey("journal")) {
                if (Parcelable::class.java.isAssignableFrom(Journal::class.java) ||
                        Serializable::class.java.isAssignableFrom(Journal::class.java)) {
                    // Both storage routes are read with the same get call, and the value is cast
                    // back to Journal.
                    __journal = bundle.get("journal") as Journal?
                } else {
                    throw UnsupportedOperationException(Journal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __journal = null
            }
            return JournalFragmentArgs(journal = __journal)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): JournalFragmentArgs {
            val __journal : Journal?
            if (savedStateHandle.contains("journal")) {
                if (Parcelable::class.java.isAssignableFrom(Journal::class.java) ||
                        Serializable::class.java.isAssignableFrom(Journal::class.java)) {
                    // A stored null comes back as null here, just as when the key is absent.
                    __journal = savedStateHandle.get<Journal?>("journal")
                } else {
                    throw UnsupportedOperationException(Journal::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __journal = null
            }
            return JournalFragmentArgs(journal = __journal)
        }
    }
}
