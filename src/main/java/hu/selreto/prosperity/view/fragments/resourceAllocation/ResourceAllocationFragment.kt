/*
 * Shows the resource allocation screen, where three seek bars choose how much gold, power and
 * agents to assign to the selected region and aspect, and labels show the treasury, the costs and
 * the assigned amounts. The view model comes from the hosting activity in onCreate, and
 * onCreateView relies on it to bind views, subscribe the three display updaters and attach seek
 * bar listeners. LiveData observers show or hide the seek bars, cap each bar by the region's
 * remaining room, and enable or grey out the two buttons. onDestroyView removes the five observers
 * and the three updater subscriptions that onCreateView adds.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.StorageUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.resourceAllocation.AssignedUpdater
import hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters.resourceAllocation.CostsUpdater
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationFragment : Fragment() {

    //ONLY VALID AFTER BINDING BY ON CREATE VIEW!!!
    private lateinit var unbinder: Unbinder

    @BindView(R.id.lblResourceAllocationTreasuryGold)
    lateinit var lblTreasuryGold: TextView
    @BindView(R.id.lblResourceAllocationTreasuryPower)
    lateinit var lblTreasuryPower: TextView
    @BindView(R.id.lblResourceAllocationTreasuryAgents)
    lateinit var lblTreasuryAgents: TextView

    @BindView(R.id.lblResourceAllocationCostGold)
    lateinit var lblCostGold: TextView
    @BindView(R.id.lblResourceAllocationCostPower)
    lateinit var lblCostPower: TextView
    @BindView(R.id.lblResourceAllocationCostAgents)
    lateinit var lblCostAgents: TextView

    @BindView(R.id.lblResourceAllocationGold)
    lateinit var lblGold: TextView
    @BindView(R.id.lblResourceAllocationPower)
    lateinit var lblPower: TextView
    @BindView(R.id.lblResourceAllocationAgents)
    lateinit var lblAgents: TextView

    @BindView(R.id.seekBarGold)
    lateinit var seekBarGold: SeekBar
    @BindView(R.id.seekBarPower)
    lateinit var seekBarPower: SeekBar
    @BindView(R.id.seekBarAgents)
    lateinit var seekBarAgents: SeekBar

    /**
     * Set in onCreate, so every use in onCreateView and the observers depends on onCreate having
     * run first.
     */
    private lateinit var gameViewModel: GameViewModel
    private lateinit var treasuryUpdater: IResourceDisplayUpdater
    private lateinit var assignedUpdater: IResourceDisplayUpdater
    private lateinit var costsUpdater: IResourceDisplayUpdater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the hosting activity, so this fragment gets the same GameViewModel instance as
        // anything else that asks that activity for it.
        gameViewModel = ViewModelProviders.of(activity)[GameViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_resource_allocation, container, false)
        // Must run before the updaters below are built, because they take the bound TextViews and
        // reading an unset lateinit view would throw.
        unbinder = ButterKnife.bind(this, view)

        treasuryUpdater = StorageUpdater(lblTreasuryGold, lblTreasuryPower, lblTreasuryAgents)
        // The fragment is the owner passed here and again to unsubscribe in onDestroyView.
        treasuryUpdater.subscribe(gameViewModel, resources, this)

        costsUpdater = CostsUpdater(lblCostGold, lblCostPower, lblCostAgents)
        costsUpdater.subscribe(gameViewModel, resources, this)

        assignedUpdater = AssignedUpdater(lblGold, lblPower, lblAgents)
        assignedUpdater.subscribe(gameViewModel, resources, this)

        // Each listener gets that resource's amount LiveData, and the assign button reads those
        // same three values when clicked.
        seekBarGold.setOnSeekBarChangeListener(ProsperitySeekBarOnChangeListener(gameViewModel.assignAmountGold))
        seekBarPower.setOnSeekBarChangeListener(ProsperitySeekBarOnChangeListener(gameViewModel.assignAmountPower))
        seekBarAgents.setOnSeekBarChangeListener(ProsperitySeekBarOnChangeListener(gameViewModel.assignAmountAgents))

        // Registered after binding because the observer callbacks touch the seek bars straight
        // away.
        visibilitySubscribers()
        view.findViewById<Button>(R.id.btnEndTurn).setOnClickListener { gameViewModel.endTurn() }
        view.findViewById<Button>(R.id.btnAssignResource).setText(R.string.btnAssignResourcesText)
        view.findViewById<Button>(R.id.btnAssignResource).setOnClickListener {
            // The click does nothing unless both a region and an aspect are selected.
            if (GameViewModel.selectedRegion.value != null && GameViewModel.selectedAspect.value  != null) {
                // Unset amounts count as 0, so gold 5, unset power and agents 2 build Gpa(5, 0,
                // 2).
                val assigned = gameViewModel.assignResources(GameViewModel.selectedRegion.value!!, GameViewModel.selectedAspect.value!!,
                        Gpa(gameViewModel.assignAmountGold.value?:0, gameViewModel.assignAmountPower.value?:0, gameViewModel.assignAmountAgents.value?:0))
                // The bars return to 0 only when assignResources reports success, so a failed
                // attempt leaves the chosen amounts in place.
                if (assigned) {
                    seekBarGold.progress = 0
                    seekBarPower.progress = 0
                    seekBarAgents.progress = 0
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder.unbind()
        // The observers were registered with the fragment as owner, so they outlive the view;
        // without this removal, each new onCreateView would add another set on top.
        gameViewModel.isGoldAssignable.removeObservers(this)
        gameViewModel.isPowerAssignable.removeObservers(this)
        gameViewModel.isAgentsAssignable.removeObservers(this)
        gameViewModel.isAssignmentPossible.removeObservers(this)
        gameViewModel.gameState.removeObservers(this)

        treasuryUpdater.unsubscribe(gameViewModel, this)
        costsUpdater.unsubscribe(gameViewModel, this)
        assignedUpdater.unsubscribe(gameViewModel, this)
    }

    private fun visibilitySubscribers() {
        gameViewModel.isGoldAssignable.observe(this, Observer { isVisible ->
            if (isVisible == true) {
                seekBarGold.visibility = View.VISIBLE
                // The maximum is recalculated every time this emits true, so it follows the
                // current region's limit and assigned amount.
                setupSeekBarGold()
            } else {
                seekBarGold.visibility = View.INVISIBLE
            }
        })
        gameViewModel.isPowerAssignable.observe(this, Observer { isVisible ->
            if (isVisible == true) {
                seekBarPower.visibility = View.VISIBLE
                setupSeekBarPower()
            } else {
                seekBarPower.visibility = View.INVISIBLE
            }
        })
        gameViewModel.isAgentsAssignable.observe(this, Observer { isVisible ->
            if (isVisible == true) {
                seekBarAgents.visibility = View.VISIBLE
                setupSeekBarAgents()
            } else {
                seekBarAgents.visibility = View.INVISIBLE
            }
        })

        gameViewModel.isAssignmentPossible.observe(this, Observer { isPossible ->
            if (isPossible == true) {
                // If the fragment has no view at that moment, the safe calls skip the update.
                view?.findViewById<Button>(R.id.btnAssignResource)?.isEnabled = true
                view?.findViewById<Button>(R.id.btnAssignResource)?.setTextColor(ResourcesCompat.getColor(resources, R.color.primaryTextColor, null))
            } else {
                view?.findViewById<Button>(R.id.btnAssignResource)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnAssignResource)?.setTextColor(ResourcesCompat.getColor(resources, R.color.productionNegativeLight, null))
            }
        })

        gameViewModel.gameState.observe(this, Observer {state ->
            if (state != GameState.ONGOING) {
                view?.findViewById<Button>(R.id.btnAssignResource)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnEndTurn)?.isEnabled = false
                view?.findViewById<Button>(R.id.btnEndTurn)?.setTextColor(ResourcesCompat.getColor(resources, R.color.productionNegativeLight, null))
                view?.findViewById<Button>(R.id.btnAssignResource)?.setTextColor(ResourcesCompat.getColor(resources, R.color.productionNegativeLight, null))
            }
        })
    }

    private fun setupSeekBarGold() {
        // The bar's range is the room left in the region, with missing values taken as 0: a limit
        // of 10 with 4 already assigned gives a maximum of 6.
        val regionLimit = gameViewModel.selectedRegionLimitGold.value ?: 0
        val alreadyAssigned = gameViewModel.selectedRegionAssignedGold.value ?: 0
        seekBarGold.max = regionLimit - alreadyAssigned
    }
    private fun setupSeekBarPower() {
        // Same calculation for power, using that resource's limit and assigned LiveData.
        val regionLimit = gameViewModel.selectedRegionLimitPower.value ?: 0
        val alreadyAssigned = gameViewModel.selectedRegionAssignedPower.value ?: 0
        seekBarPower.max = regionLimit - alreadyAssigned
    }
    private fun setupSeekBarAgents() {
        // Same calculation for agents, using that resource's limit and assigned LiveData.
        val regionLimit = gameViewModel.selectedRegionLimitAgents.value ?: 0
        val alreadyAssigned = gameViewModel.selectedRegionAssignedAgents.value ?: 0
        seekBarAgents.max = regionLimit - alreadyAssigned
    }
}
