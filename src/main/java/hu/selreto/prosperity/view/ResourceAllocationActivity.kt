/*
 * Shows the resource allocation screen with an up arrow in the action bar. Like the region screen,
 * it watches the game state and hands over to KingdomActivity, closing itself, once the game is
 * LOST or WON. It reloads model data after returning from the stopped state, and the up arrow
 * simply finishes it.
 */
package hu.selreto.prosperity.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enables the up arrow, whose clicks reach onOptionsItemSelected as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_resource_allocation)

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.gameState.observe(this, Observer {
            // Null is read as ONGOING, so only a real LOST or WON leaves this screen.
            when (it ?: GameState.ONGOING) {
                GameState.LOST, GameState.WON -> {
                    Intent(this@ResourceAllocationActivity, KingdomActivity::class.java).let { intent ->
                        startActivity(intent)
                        finish()
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        })
    }

    /**
     * Called when coming back from the stopped state, so the model data shown is refreshed then.
     */
    override fun onRestart() {
        super.onRestart()

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.updateData()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up finishes this screen and returns to whatever is below it, rather than starting a
            // new parent; returning true marks the click handled, while other items fall through
            // to the default handling.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }
}
