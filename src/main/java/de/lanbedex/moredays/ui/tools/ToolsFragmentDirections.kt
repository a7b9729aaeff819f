/*
 * Builds argument-free navigation actions for the tools menu, one factory per destination id.
 * ToolsFragment navigates to the same ids directly.
 */
package de.lanbedex.moredays.ui.tools

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import de.lanbedex.moredays.R

/**
 * The private constructor means callers use only the companion factories.
 */
class ToolsFragmentDirections private constructor() {
    companion object {
        fun navigationToolsGoals(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_goals)
        fun navigationToolsScales(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_scales)
        fun navigationToolsHelp(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_help)
        fun navigationToolsTrophies(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_trophies)
        fun navigationToolsHistory(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_history)
        fun navigationToolsSettings(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_settings)
        /**
         * Each call creates a new ActionOnlyNavDirections with an empty argument bundle.
         */
        fun navigationToolsImportExport(): NavDirections = ActionOnlyNavDirections(R.id.navigation_tools_import_export)
    }
}
