/*
 * Supplies the help screen's single navigation action, which carries only the help-about
 * destination id and no arguments.
 */
package de.lanbedex.moredays.ui.tools

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R

class HelpFragmentDirections private constructor() {
    companion object {
        fun navigationHelpAbout(): NavDirections =
            ActionOnlyNavDirections(R.id.navigation_help_about)
    }
}
