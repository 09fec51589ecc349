/*
 * Shows gold, power and agent values in three labels, and each instance picks the source of those
 * numbers from a ResourceDisplayTypes name in its arguments. The GameViewModel is fetched in
 * onCreate. In onCreateView the labels are bound, then an updater is built from them and
 * subscribed. onDestroyView unbinds the labels and unsubscribes the updater, so every created view
 * gets its own updater.
 */
package hu.selreto.prosperity.view.resourceDisplay

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.StorageUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.kingdom.KingdomLevelUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.kingdom.KingdomProductionUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region.RegionAspectAssignedUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region.RegionAssignedLimitUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region.RegionLevelUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.region.RegionProductionUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceDisplayFragment : Fragment() {
    @BindView(R.id.lblTreasuryGold)
    lateinit var lblGold: TextView
    @BindView(R.id.lblTreasuryPower)
    lateinit var lblPower: TextView
    @BindView(R.id.lblTreasuryAgents)
    lateinit var lblAgents: TextView

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to release the label
     * bindings.
     */
    private lateinit var unbinder: Unbinder
    private lateinit var gameViewModel: GameViewModel
    /**
     * Reassigned on every onCreateView with the labels just bound, so it always refers to the
     * current view's TextViews.
     */
    private lateinit var resourceDisplayUpdater: IResourceDisplayUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so every fragment in the same activity receives the same
        // GameViewModel instance.
        gameViewModel = ViewModelProviders.of(activity)[GameViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if a null inflater is passed in. attachToRoot is false because the
        // fragment manager adds the returned view to container itself.
        val view = inflater!!.inflate(R.layout.fragment_resource_display, container, false)
        // Must run before the updaters below are built, because they receive the lateinit labels
        // and reading an unbound one would throw.
        unbinder = ButterKnife.bind(this, view)

        // The kind of display is chosen by the fragment arguments
        val resourceDisplayType = ResourceDisplayTypes.valueOf(arguments.getString("resourceDisplayType"))

        // valueOf above throws if the argument is missing or is not an exact constant name; for
        // example "storage" fails while "STORAGE" selects StorageUpdater. The when covers every
        // enum constant without an else, so a new constant needs a new branch here.
        resourceDisplayUpdater = when(resourceDisplayType) {
            ResourceDisplayTypes.STORAGE -> {
                StorageUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.KINGDOM_LEVEL -> {
                KingdomLevelUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.REGION_LEVEL -> {
                RegionLevelUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.KINGDOM_PRODUCTION -> {
                KingdomProductionUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.REGION_PRODUCTION -> {
                RegionProductionUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.REGION_ASSIGNED_LIMIT -> {
                RegionAssignedLimitUpdater(lblGold, lblPower, lblAgents)
            }
            ResourceDisplayTypes.REGION_ASPECT_ASSIGNED -> {
                RegionAspectAssignedUpdater(lblGold, lblPower, lblAgents)
            }
        }

        // The fragment itself is passed as lifecycle owner, and unsubscribe in onDestroyView
        // receives the same owner.
        resourceDisplayUpdater.subscribe(gameViewModel, resources, this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        // Given the same view model and owner that subscribe received in onCreateView.
        resourceDisplayUpdater.unsubscribe(gameViewModel, this)
    }
}
