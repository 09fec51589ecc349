/*
 * Shows a region screen whose action bar title comes from the selected region held on the
 * GameViewModel companion. When the observed game state turns LOST or WON, it opens
 * KingdomActivity and closes itself, leaving the end of the game to that screen. After returning
 * from the stopped state it reloads model data and the title.
 */
package hu.selreto.prosperity.view

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_region)

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.gameState.observe(this, Observer {
            // A null state is treated as ONGOING, so nothing happens until the game is actually
            // lost or won.
            when (it ?: GameState.ONGOING) {
                GameState.LOST, GameState.WON -> {
                    Intent(this@RegionActivity, KingdomActivity::class.java).let { intent ->
                        startActivity(intent)
                        // Finishing here removes the region screen, so back cannot return to a
                        // region of a finished game.
                        finish()
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        })

        updateRegionName()
    }

    override fun onRestart() {
        super.onRestart()

        val gameViewModel: GameViewModel = ViewModelProviders.of(this).get(GameViewModel::class.java)

        gameViewModel.updateData()

        // The title is recomputed because it is read from shared state that may have changed while
        // this screen was stopped.
        updateRegionName()
    }

    private fun updateRegionName() {
        // Reads the companion-level selectedRegion rather than this activity's model instance;
        // with no region selected the title is left unchanged.
        GameViewModel.selectedRegion.value?.let { region ->
            supportActionBar?.run {
                // A name such as BEAR becomes "Bear Region".
                title =
                    region.name.toLowerCase().capitalize() + " Region"
            }
        }
    }
}
