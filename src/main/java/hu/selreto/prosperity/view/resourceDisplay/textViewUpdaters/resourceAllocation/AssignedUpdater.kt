/*
 * Shows three assigned amounts from the game view model (gold, power and agents) as plain integers
 * in three text views. subscribe attaches a lifecycle-bound observer to each LiveData, sets the
 * views' colour and writes 0 into each as starting text. After that, every emission goes through
 * updateResourceDisplay. unsubscribe detaches observers from the same three LiveData, so it should
 * be called with the owner that was passed to subscribe.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.resourceAllocation

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView
import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class AssignedUpdater(
    override val gold: TextView,
    override val power: TextView,
    override val agents: TextView
) : IResourceDisplayUpdater {
    override fun subscribe(
        gameViewModel: GameViewModel,
        resources: Resources,
        lifecycleOwner: LifecycleOwner
    ) {
        gameViewModel.assignAmountGold.observe(lifecycleOwner, Observer {
            updateResourceDisplay(gold, resources, it)
        })
        gameViewModel.assignAmountPower.observe(lifecycleOwner, Observer {
            updateResourceDisplay(power, resources, it)
        })
        gameViewModel.assignAmountAgents.observe(lifecycleOwner, Observer {
            updateResourceDisplay(agents, resources, it)
        })
        // All three views use the primary text colour, resolved with no theme.
        gold.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.primaryTextColor,
                null
            )
        )
        power.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.primaryTextColor,
                null
            )
        )
        agents.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.primaryTextColor,
                null
            )
        )
        // These calls set the starting text to 0, and a later emission from the matching LiveData
        // replaces it.
        updateResourceDisplay(gold, resources, 0)
        updateResourceDisplay(power, resources, 0)
        updateResourceDisplay(agents, resources, 0)
    }

    override fun updateResourceDisplay(
        textView: TextView,
        resources: Resources,
        value: Int?
    ) {
        // A null emission is shown as 0, so 7 becomes "7" and null becomes "0".
        textView.text = "${value ?: 0}"
    }

    override fun unsubscribe(
        gameViewModel: GameViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // removeObservers drops every observer this owner has on each LiveData, including any that
        // were added outside this class.
        gameViewModel.assignAmountGold.removeObservers(lifecycleOwner)
        gameViewModel.assignAmountPower.removeObservers(lifecycleOwner)
        gameViewModel.assignAmountAgents.removeObservers(lifecycleOwner)
    }
}
