/*
 * Shows the kingdom's regions as a two-column grid. The adapter gets the current regions map, or
 * an empty one if none is loaded yet. It also gets a click callback that stores the clicked value
 * in GameViewModel.selectedRegion and opens RegionActivity, so the selection is set before that
 * screen starts. Each change to regions refreshes the grid row by row.
 */
package hu.selreto.prosperity.view.fragments.kingdom

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.RegionActivity
import hu.selreto.prosperity.view.adapters.kingdom.KingdomRecyclerViewAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class KingdomRegionsFragment : Fragment() {

    lateinit var adapter: KingdomRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val model = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)

        adapter =
                KingdomRecyclerViewAdapter(
                    activity!!, model.regions.value ?: emptyMap(),
                    {
                        // Written before startActivity, so the selection is in place when
                        // RegionActivity is created.
                        GameViewModel.selectedRegion.value = it
                        val intent = Intent(activity, RegionActivity::class.java)
                        startActivity(intent)
                    }, this
                )


        model.regions.observe(this, Observer {
            // Notifies positions one at a time instead of replacing the whole data set.
            for (i in 0..adapter.itemCount) {
                adapter.notifyItemChanged(i)
            }
        })

    }


    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.fragment_recycler_view, container, false)
        // Declares that adapter changes do not change the RecyclerView's own size, which lets it
        // skip a relayout.
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).setHasFixedSize(true)
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).apply {
            layoutManager = GridLayoutManager(activity, 2)
        }
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).adapter = adapter
        return view
    }
}
