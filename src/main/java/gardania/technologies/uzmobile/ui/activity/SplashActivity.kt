package gardania.technologies.uzmobile.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView

import gardania.technologies.uzmobile.R

class SplashActivity : AppCompatActivity() {
    // Handler() binds to the current thread's looper, the main thread when the activity is created.
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        // Tints the logo white regardless of its drawable colours.
        findViewById<AppCompatImageView>(R.id.ivLogo).setColorFilter(Color.WHITE)

        handler.postDelayed({
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
            // Removes the splash so Back from MainActivity does not return to it.
            finish()
        }, 1000)
    }

    override fun onDestroy() {
        // Back during the delay finishes the splash: MainActivity is then not opened.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
