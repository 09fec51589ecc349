/*
 * Shows the gold, power and agents amounts assigned to the selected aspect as plain numbers in
 * three text views. subscribe attaches one observer per view-model value, each bound to the
 * lifecycle owner, then sets the text colour and writes 0 into each view. unsubscribe detaches
 * those observers. Every path writes text through updateResourceDisplay, which shows a null value
 * as 0.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionAspectAssignedUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : IResourceDisplayUpdater {

    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        // The observer is bound to lifecycleOwner, so LiveData delivers values only while the
        // owner is at least started and drops the observer when the owner is destroyed. A value
        // that is already set is delivered once the owner becomes active.
        gameViewModel.selectedAspectAssignedGold.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(gold, resources, integer)
            }
        })

        gameViewModel.selectedAspectAssignedPower.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(power, resources, integer)
            }
        })

        gameViewModel.selectedAspectAssignedAgents.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                updateResourceDisplay(agents, resources, integer)
            }
        })

        gold.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        power.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        agents.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))

        updateResourceDisplay(gold, resources, 0)
        updateResourceDisplay(power, resources, 0)
        updateResourceDisplay(agents, resources, 0)
    }

    override fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?) {
        // A null from the LiveData, whether no value yet or a posted null, shows as "0", so the
        // view never shows "null".
        textView.text = value?.toString() ?: 0.toString()
    }

    /**
     * removeObservers drops every observer registered with this owner on each value, including any
     * added outside this class.
     */
    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.selectedAspectAssignedGold.removeObservers(lifecycleOwner)
        gameViewModel.selectedAspectAssignedPower.removeObservers(lifecycleOwner)
        gameViewModel.selectedAspectAssignedAgents.removeObservers(lifecycleOwner)
    }
}
