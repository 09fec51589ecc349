/*
 * Shows the active events of one region as a vertical list. onCreate reads the region name from
 * the fragment arguments, builds the adapter over the shared game view model's events for that
 * region, and redraws the list whenever the selected region changes. onCreateView then puts that
 * same adapter on a freshly inflated recycler view, so the adapter must exist before the view is
 * made.
 */
package hu.selreto.prosperity.view.fragments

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
import hu.selreto.prosperity.view.adapters.EventRecyclerViewAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class EventFragment : Fragment() {

    lateinit var adapter: EventRecyclerViewAdapter
    private lateinit var regionName: RegionName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so every fragment of that activity gets the same model
        // instance.
        val model = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)

        // The argument must hold the exact name of a RegionName constant, or valueOf throws.
        regionName = RegionName.valueOf(arguments.getString("regionName"))

        adapter = EventRecyclerViewAdapter(activity!!, model.getActiveEventsOfRegion(regionName))

        // The adapter keeps the list fetched above, so a change here only redraws its rows.
        GameViewModel.selectedRegion.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater!!.inflate(R.layout.fragment_recycler_view, container, false)
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).adapter = adapter
        return view
    }
}
