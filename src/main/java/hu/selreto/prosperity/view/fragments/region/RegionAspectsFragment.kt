/*
 * Lists a region's aspects and follows the shared region selection. onCreate reads the region from
 * the arguments, fills the adapter from the activity-scoped GameViewModel and watches
 * selectedRegion so each new selection swaps in that region's aspects. onCreateView only attaches
 * that adapter, so it relies on onCreate having run.
 */
package hu.selreto.prosperity.view.fragments.region

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.view.adapters.region.RegionAspectsRecyclerViewAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionAspectsFragment : Fragment() {

    private lateinit var adapterAspects: RegionAspectsRecyclerViewAdapter
    private lateinit var regionName: RegionName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so sibling fragments share this GameViewModel.
        val gameViewModel = ViewModelProviders.of(activity).get(GameViewModel::class.java)

        // The argument must name a RegionName constant exactly, or valueOf throws.
        regionName = RegionName.valueOf(arguments.getString("regionName"))
        // Falls back to an empty map when regions are not loaded or the region is absent.
        val aspects = gameViewModel.regions.value?.get(regionName)?.aspects ?: mapOf()

        // A tapped aspect is published through the shared selectedAspect value.
        adapterAspects = RegionAspectsRecyclerViewAdapter(
            activity, aspects, { selectedAspect -> GameViewModel.selectedAspect.value = selectedAspect }, this)

        GameViewModel.selectedRegion.observe(this, Observer { regionName ->
            adapterAspects.aspects = gameViewModel.getAspectsOfRegion(regionName)
            for (i in 0..adapterAspects.itemCount) {
                adapterAspects.notifyItemChanged(i)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val result = inflater!!.inflate(R.layout.fragment_recycler_view, container, false)

        result.findViewById<RecyclerView>(R.id.fragmentRecycleView).layoutManager = LinearLayoutManager(activity)
        result.findViewById<RecyclerView>(R.id.fragmentRecycleView).adapter = adapterAspects

        return result
    }
}
