/*
 * Binds the kingdom's development, order and people levels to three TextViews, reusing the
 * inherited level text and tier coloring. The views keep the interface's names, so development
 * goes to gold, order to power and people to agents. LiveData delivers values only while the
 * lifecycle owner is at least started. unsubscribe drops every observer that owner holds on the
 * three level sources.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.kingdom

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.widget.TextView

import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.LevelUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class KingdomLevelUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : LevelUpdater() {

    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        gameViewModel.developmentLevel.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(gold, resources, integer)
        })
        gameViewModel.orderLevel.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(power, resources, integer)
        })
        gameViewModel.peopleLevel.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(agents, resources, integer)
        })
    }

    /**
     * This must receive the owner used in subscribe, or the level observers stay attached.
     */
    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.developmentLevel.removeObservers(lifecycleOwner)
        gameViewModel.orderLevel.removeObservers(lifecycleOwner)
        gameViewModel.peopleLevel.removeObservers(lifecycleOwner)
    }
}
