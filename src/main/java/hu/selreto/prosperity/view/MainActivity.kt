package hu.selreto.prosperity.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import hu.selreto.prosperity.R

/**
 * The launcher: opens the kingdom. GameViewModel makes the game, and KingdomActivity.endGame comes
 * back here after resetting it.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<Button>(R.id.btnNewGame).setOnClickListener {
            startActivity(Intent(this, KingdomActivity::class.java))
        }
    }
}
