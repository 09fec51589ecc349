/*
 * Shows each resource assigned to the selected region as a formatted pair: the assigned amount and
 * its limit. It reads three assigned-amount values and three limit values from the view model. All
 * three text views share one limit field, so every observer first sets that field to the limit for
 * its own view and then formats through updateResourceDisplay. Limit observers also store their
 * value in a Gpa holder, and assigned-amount observers pick the right limit from it through
 * chooseLimit. unsubscribe mirrors subscribe and detaches all six values.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.DopEnum
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionAssignedLimitUpdater(override val gold: TextView, override val power: TextView, override val agents: TextView) : IResourceDisplayUpdater {

    /**
     * Holds the limit for the next updateResourceDisplay call. It is overwritten before every
     * update, so it only holds a meaningful value for the view being refreshed.
     */
    private var limit: Int = 0
    /**
     * Keeps the last limit seen for each resource; it starts as a fresh Gpa() until the limit
     * values arrive, and chooseLimit reads it.
     */
    private var limits: Gpa = Gpa()

    override fun subscribe(gameViewModel: GameViewModel, resources: Resources, lifecycleOwner: LifecycleOwner) {
        gameViewModel.selectedRegionAssignedGold.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // The limit must be chosen first because the field may still hold another
                // resource's limit. For example, with a gold limit of 5 and a power limit of 3, a
                // power update followed by this gold update would otherwise pair the gold amount
                // with 3.
                chooseLimit(DopEnum.DEVELOPMENT)
                updateResourceDisplay(gold, resources, integer)
            }
        })

        gameViewModel.selectedRegionAssignedPower.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                chooseLimit(DopEnum.ORDER)
                updateResourceDisplay(power, resources, integer)
            }
        })

        gameViewModel.selectedRegionAssignedAgents.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                chooseLimit(DopEnum.PEOPLE)
                updateResourceDisplay(agents, resources, integer)
            }
        })

        gameViewModel.selectedRegionLimitGold.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                // A null limit is stored as 0 and shown as 0.
                limits.gold = integer ?: 0

                limit = integer ?: 0

                // Re-renders gold with its current assigned value so a limit change shows at once;
                // a null assigned value shows as 0.
                updateResourceDisplay(gold, resources, gameViewModel.selectedRegionAssignedGold.value)
            }
        })

        gameViewModel.selectedRegionLimitPower.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                limits.power = integer ?: 0

                limit = integer ?: 0

                updateResourceDisplay(power, resources, gameViewModel.selectedRegionAssignedPower.value)
            }
        })

        gameViewModel.selectedRegionLimitAgents.observe(lifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int?) {

                limits.agents = integer ?: 0

                // The same steps as the gold and power limits: store the limit per resource, make
                // it current, then redraw this view only.
                limit = integer ?: 0

                updateResourceDisplay(agents, resources, gameViewModel.selectedRegionAssignedAgents.value)
            }
        })

        gold.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        power.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
        agents.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
    }

    override fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?) {
        // The intPerInt resource acts as a format string that receives the amount (null becomes 0)
        // and then the current limit, in that order.
        val string = resources.getString(R.string.intPerInt)
        textView.text = String.format(string, value ?: 0, limit)
    }

    /**
     * Detaches all six values observed in subscribe, covering both the assigned amounts and the
     * limits.
     */
    override fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner) {
        gameViewModel.selectedRegionAssignedGold.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionAssignedPower.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionAssignedAgents.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionLimitGold.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionLimitPower.removeObservers(lifecycleOwner)
        gameViewModel.selectedRegionLimitAgents.removeObservers(lifecycleOwner)
    }

    private fun chooseLimit(limitType: DopEnum) {
        // The when is used as an expression without an else branch, so adding a DopEnum constant
        // needs a new branch here before the code compiles.
        limit = when (limitType) {
            DopEnum.DEVELOPMENT -> limits.gold
            DopEnum.ORDER -> limits.power
            DopEnum.PEOPLE -> limits.agents
        }
    }
}
