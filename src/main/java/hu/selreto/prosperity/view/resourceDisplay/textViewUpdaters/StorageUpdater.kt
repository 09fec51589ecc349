/*
 * Shows the three treasury amounts, gold, power and agents, as plain numbers in their own
 * TextViews. subscribe attaches one observer per treasury LiveData, each sending its value to
 * updateResourceDisplay for the matching view. It also sets all three views to the primary text
 * color once, because updates here change only the text. unsubscribe removes every observer the
 * given lifecycle owner holds on those three sources, so it should receive the same owner that was
 * passed to subscribe.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class StorageUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : IResourceDisplayUpdater {

    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        gameViewModel.treasuryGold.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(gold, resources, integer)
        })
        gameViewModel.treasuryPower.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(power, resources, integer)
        })

        gameViewModel.treasuryAgents.observe(lifecycleOwner, Observer { integer ->
            updateResourceDisplay(agents, resources, integer)
        })

        // The color is fixed once here instead of on each update, unlike the level and production
        // updaters.
        gold.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        power.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        agents.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
    }

    override fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?) {
        // A null amount shows as 0.
        textView.text = (value ?: 0).toString()
    }

    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.treasuryGold.removeObservers(lifecycleOwner)
        gameViewModel.treasuryPower.removeObservers(lifecycleOwner)
        gameViewModel.treasuryAgents.removeObservers(lifecycleOwner)
    }
}
