package de.lanbedex.moredays.ui.tools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.lanbedex.moredays.R
import de.lanbedex.moredays.utilities.DATABASE_VERSION
import de.lanbedex.moredays.utilities.hideFab

class HelpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_help, container, false)

        // Credentials button
        val buttonCredentials: Button = root.findViewById(R.id.buttonCredentials)
        buttonCredentials.setOnClickListener { showCredentials() }

        // Version text: version name, version code, database version
        val textViewVersion: TextView = root.findViewById(R.id.texViewVersion)
        // Passed in the order name, code, database version; the pattern resource must take a string
        // and two integers in that order.
        textViewVersion.text = String.format(getString(R.string.help_version_pattern), "1.0.26", 26, DATABASE_VERSION)

        // Tips Text
        val textViewTips: TextView = root.findViewById(R.id.textViewTips)
        // The resource holds HTML markup, so it is parsed into styled text rather than shown as
        // raw tags.
        textViewTips.text = HtmlCompat.fromHtml(getString(R.string.help_tips_content), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Thanks Text
        val textViewThanks: TextView = root.findViewById(R.id.textViewThanks)
        textViewThanks.text = HtmlCompat.fromHtml(getString(R.string.help_thanks_content), HtmlCompat.FROM_HTML_MODE_LEGACY)

        hideFab()

        return root
    }

    private fun showCredentials() {
        // Navigates by id directly; the id must exist in the navigation graph or navigate throws.
        findNavController().navigate(R.id.navigation_help_about)
    }
}
