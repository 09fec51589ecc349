/*
 * Binds the selected region's development, order and people values to the gold, power and agents
 * text views. Each change goes through the updateResourceDisplay inherited from LevelUpdater.
 * Unlike the two updaters above, it sets no colour and no starting text, so a view keeps its
 * earlier text until a value is delivered.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.widget.TextView

import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.LevelUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionLevelUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : LevelUpdater() {
    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        // Development feeds the gold view, order feeds the power view and people feeds the agents
        // view. This matches the pairing of DopEnum constants in
        // RegionAssignedLimitUpdater.chooseLimit.
        gameViewModel.selectedRegionDevelopment.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(gold, resources, integer)
            }
        })

        gameViewModel.selectedRegionOrder.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(power, resources, integer)
            }
        })

        gameViewModel.selectedRegionPeople.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(agents, resources, integer)
            }
        })
    }

    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        // Detaches exactly the three values observed in subscribe; removeObservers also drops any
        // other observers tied to this owner on those values.
        gameViewModel.selectedRegionDevelopment.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionOrder.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionPeople.removeObservers(lifecycleOwner)
    }
}
