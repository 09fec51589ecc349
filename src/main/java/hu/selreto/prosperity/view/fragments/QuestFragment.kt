/*
 * Lists the game's active quests. The adapter wraps the current value of the view model's
 * activeQuests, so that LiveData must already hold a value when this fragment is created, or the
 * !! throws. Each emission only calls notifyDataSetChanged. The adapter therefore keeps the first
 * list object and shows new data only if the model changes that same list.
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
import hu.selreto.prosperity.view.adapters.QuestRecyclerViewAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class QuestFragment : Fragment() {

    lateinit var adapter: QuestRecyclerViewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = ViewModelProviders.of(activity!!).get(GameViewModel::class.java)

        adapter = QuestRecyclerViewAdapter(activity!!, model.activeQuests.value!!)

        model.activeQuests.observe(this, Observer {
            adapter.notifyDataSetChanged()
        })

    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates the same recycler layout as the event list; only the adapter differs.
        val view = inflater!!.inflate(R.layout.fragment_recycler_view, container, false)
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        view.findViewById<RecyclerView>(R.id.fragmentRecycleView).adapter = adapter
        return view
    }
}
