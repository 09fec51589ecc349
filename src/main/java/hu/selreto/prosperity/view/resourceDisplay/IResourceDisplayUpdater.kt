/*
 * Defines the contract for objects that keep three resource labels in step with a GameViewModel.
 * Callers subscribe with a lifecycle owner, values are written through updateResourceDisplay, and
 * callers unsubscribe with that same owner.
 */
package hu.selreto.prosperity.view.resourceDisplay

import android.arch.lifecycle.LifecycleOwner
import android.content.res.Resources
import android.widget.TextView

import hu.selreto.prosperity.viewModel.GameViewModel

interface IResourceDisplayUpdater {
    fun subscribe(
        gameViewModel: GameViewModel,
        resources: Resources,
        lifecycleOwner: LifecycleOwner
    )

    fun unsubscribe(gameViewModel: GameViewModel, lifecycleOwner: LifecycleOwner)

    fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?)

    val agents: TextView
    val gold: TextView
    val power: TextView
}
