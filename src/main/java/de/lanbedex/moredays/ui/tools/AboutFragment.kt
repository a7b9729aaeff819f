package de.lanbedex.moredays.ui.tools

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import de.lanbedex.moredays.R
import de.lanbedex.moredays.utilities.hideFab

class AboutFragment : Fragment(R.layout.fragment_about) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No "+" here, as on the Help screen that opens this one.
        hideFab()
    }
}
