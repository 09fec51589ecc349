/*
 * Shows the gold, power and agents costs of an assignment from the game view model in three text
 * views coloured with the negative production colour. subscribe registers a lifecycle-bound
 * observer on each cost LiveData, colours the views, loads the format template and writes 0 as
 * starting text. Each emission passes through updateResourceDisplay, which formats nonzero values
 * with that template. unsubscribe removes this owner's observers from the same three LiveData.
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

class CostsUpdater(
    override val gold: TextView,
    override val power: TextView,
    override val agents: TextView
) : IResourceDisplayUpdater {
    /**
     * This is set only in subscribe, and reading it earlier throws
     * UninitializedPropertyAccessException. That read happens only when a nonzero value is
     * formatted.
     */
    private lateinit var negativeStringTemplate: String

    override fun subscribe(
        gameViewModel: GameViewModel,
        resources: Resources,
        lifecycleOwner: LifecycleOwner
    ) {
        gameViewModel.assignmentCostGold.observe(lifecycleOwner, Observer {
            updateResourceDisplay(gold, resources, it)
        })
        gameViewModel.assignmentCostPower.observe(lifecycleOwner, Observer {
            updateResourceDisplay(power, resources, it)
        })
        gameViewModel.assignmentCostAgents.observe(lifecycleOwner, Observer {
            updateResourceDisplay(agents, resources, it)
        })
        gold.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.productionNegativeLight,
                null
            )
        )
        power.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.productionNegativeLight,
                null
            )
        )
        agents.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.productionNegativeLight,
                null
            )
        )
        // The template is loaded before the starting updates below, which pass 0 and so do not
        // read it.
        negativeStringTemplate = resources.getString(R.string.negative2DigitDecimal)
        updateResourceDisplay(gold, resources, 0)
        updateResourceDisplay(power, resources, 0)
        updateResourceDisplay(agents, resources, 0)
    }

    override fun updateResourceDisplay(
        textView: TextView,
        resources: Resources,
        value: Int?
    ) {
        val intValue = value ?: 0
        // Zero and null skip the template and show "0", while a value such as 12 is passed to
        // String.format together with the template.
        textView.text = if (intValue != 0) String.format(negativeStringTemplate, intValue)
        else "0"
    }

    override fun unsubscribe(
        gameViewModel: GameViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        // removeObservers clears every observer this owner has on each cost LiveData.
        gameViewModel.assignmentCostGold.removeObservers(lifecycleOwner)
        gameViewModel.assignmentCostPower.removeObservers(lifecycleOwner)
        gameViewModel.assignmentCostAgents.removeObservers(lifecycleOwner)
    }
}
