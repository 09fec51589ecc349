/*
 * Binds the kingdom's gold, power and agents production rates to the matching TextViews, with each
 * update going through the inherited sign-based text and coloring. subscribe registers one
 * LiveData observer per rate for the given lifecycle owner. unsubscribe removes all of that
 * owner's observers from the same three sources, so callers must pass the same owner to both.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.kingdom

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.widget.TextView

import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.ProductionUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class KingdomProductionUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : ProductionUpdater() {

    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        // A null rate shows as 0 in the zero color.
        gameViewModel.goldProduction.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(gold, resources, integer)
        })
        gameViewModel.powerProduction.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(power, resources, integer)
        })
        gameViewModel.agentsProduction.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(agents, resources, integer)
        })
    }

    /**
     * This also removes any other observers the same owner holds on these three sources.
     */
    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.goldProduction.removeObservers(lifecycleOwner)
        gameViewModel.powerProduction.removeObservers(lifecycleOwner)
        gameViewModel.agentsProduction.removeObservers(lifecycleOwner)
    }
}
