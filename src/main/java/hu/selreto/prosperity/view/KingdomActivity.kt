/*
 * Hosts the kingdom screen and ends the game. It observes the game state of its GameViewModel, and
 * once that becomes LOST or WON it opens MainActivity, resets the model, shows the result and
 * closes itself. It also has the model reload its data whenever the screen comes back after being
 * stopped.
 */
package hu.selreto.prosperity.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.viewModel.GameViewModel
import android.support.v7.app.AppCompatActivity

class KingdomActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kingdom)

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.gameState.observe(this, Observer {
            // A null state counts as ONGOING, so only an actual LOST or WON starts the end of the
            // game.
            when (it ?: GameState.ONGOING) {
                GameState.LOST, GameState.WON -> {
                    endGame(it ?: GameState.ONGOING)
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Runs when this screen returns from the stopped state, e.g. after a screen opened on top of
     * it is closed, so the model's data is reloaded then.
     */
    override fun onRestart() {
        super.onRestart()

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.updateData()
    }

    private fun endGame(endGameState: GameState) {
        // ONGOING maps to null, which skips the let block entirely; e.g. WON becomes the toast
        // text "Game Won".
        when (endGameState) {
            GameState.LOST -> "Lost"
            GameState.WON -> "Won"
            GameState.ONGOING -> null
        }?.let { message ->
            val intent = Intent(this@KingdomActivity, MainActivity::class.java).apply {
                // Flags to close all other (running and hidden in back stack)
                // activities on back button pressed from MainActivity
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            startActivity(intent)

            // Reset game state for the next game
            ViewModelProviders.of(this@KingdomActivity).get(
                GameViewModel::class.java
            ).reset()

            Toast.makeText(
                this@KingdomActivity,
                "Game $message",
                Toast.LENGTH_LONG
            ).show()
            // Closes this screen as well, so it is not left in the task behind MainActivity.
            finish()
        }
    }
}
