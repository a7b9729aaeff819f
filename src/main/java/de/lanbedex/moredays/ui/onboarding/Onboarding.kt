package de.lanbedex.moredays.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import de.lanbedex.moredays.MainActivity
import de.lanbedex.moredays.R
import de.lanbedex.moredays.databinding.ActivitySplashBinding
import java.util.Calendar

/**
 * Shown by MainActivity until the onboarding preference is set; skipping sets it and opens the
 * app.
 */
class Onboarding : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val sayings = resources.getStringArray(R.array.sayings)
        binding.saying.text = sayings[(Calendar.getInstance().timeInMillis % sayings.size).toInt()]

        binding.btnSkip.setOnClickListener {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
                .putBoolean(getString(R.string.preferences_onboarding), true)
                .apply()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
