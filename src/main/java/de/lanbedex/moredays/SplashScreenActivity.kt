/*
 * Starts MainActivity at once and finishes itself, so pressing back never returns to this screen.
 */
package de.lanbedex.moredays

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SplashScreenActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val intent = Intent(this, MainActivity::class.java)

    startActivity(intent)
    finish()
  }
}
