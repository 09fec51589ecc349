/*
 * Shows one region's aspects in a two-column grid. The region comes from the "regionName"
 * argument, and its aspects come from the activity-scoped GameViewModel. Tapping an aspect stores
 * the aspect and its position in the view model. A new turn redraws every cell, while a new
 * resource assignment redraws only the cell at the stored position.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.view.adapters.resourceAllocation.ResourceAllocationTargetRecyclerViewAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationTargetFragment : Fragment() {

    private lateinit var adapterAspects: ResourceAllocationTargetRecyclerViewAdapter
    private lateinit var regionName: RegionName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val gameViewModel = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)
        // The argument must hold the name of a RegionName constant; if it is missing or unknown,
        // this line throws.
        regionName = RegionName.valueOf(arguments!!.getString("regionName")!!)
        // The aspect map is read once, here; if the region is absent from the view model, the grid
        // is empty.
        adapterAspects = ResourceAllocationTargetRecyclerViewAdapter(
            activity!!,
            regionName,
            gameViewModel.regions.value?.get(regionName)?.aspects ?: emptyMap(),
            { aspect, position: Int ->
                GameViewModel.selectedAspect.value = aspect; gameViewModel.selectedAspectPosition.value = position
            }, this
        )
        // These observers are tied to the fragment's lifecycle, not its view, so they survive view
        // recreation.
        GameViewModel.turnCount.observe(this,
            Observer<Int> {
                for (index in 0 until adapterAspects.itemCount) {
                    adapterAspects.notifyItemChanged(index)
                }
            })

        // If the stored position is null or negative, for example before any aspect is tapped, no
        // cell is redrawn.
        GameViewModel.resourceAssignmentCount.observe(this,
            Observer<Int> {
                val changedIndex = gameViewModel.selectedAspectPosition.value
                if (changedIndex != null && changedIndex >= 0) {
                    adapterAspects.notifyItemChanged(changedIndex)
                }
            })
    }


    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater!!.inflate(R.layout.fragment_recycler_view, container, false)
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).apply {
            layoutManager = GridLayoutManager(activity, 2)
            adapter = adapterAspects

        }
        return view
    }
}
