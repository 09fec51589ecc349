package hu.selreto.prosperity.view

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import hu.selreto.prosperity.R

/**
 * The launcher. KingdomActivity's GameViewModel holds the game, and its endGame comes back here.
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
