/*
 * Binds the selected region's gold, power and agents production values to the matching text views.
 * Each change is formatted through the updateResourceDisplay inherited from ProductionUpdater.
 * subscribe and unsubscribe work on the same three view-model values. A second subscribe with the
 * same owner, without an unsubscribe in between, adds a second observer to each value, because
 * every call creates new observer objects.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.widget.TextView

import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.ProductionUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionProductionUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : ProductionUpdater() {
    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        // Null values reach updateResourceDisplay unchanged; how they are shown is decided in
        // ProductionUpdater.
        gameViewModel.selectedRegionGoldProduction.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(gold, resources, integer)
            }
        })

        gameViewModel.selectedRegionPowerProduction.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(power, resources, integer)
            }
        })

        gameViewModel.selectedRegionAgentsProduction.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(agents, resources, integer)
            }
        })
    }

    /**
     * Uses the same owner passed to subscribe; removing with a different owner leaves these
     * observers attached.
     */
    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.selectedRegionGoldProduction.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionPowerProduction.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionAgentsProduction.removeObservers(lifecycleOwner)
    }
}
