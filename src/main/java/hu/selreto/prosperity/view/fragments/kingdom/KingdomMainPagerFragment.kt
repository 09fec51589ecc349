/*
 * Hosts a ViewPager whose pages come from KingdomMainPagerAdapter. The adapter is made once in
 * onCreate and attached again each time the view is inflated, so a recreated view reuses it.
 */
package hu.selreto.prosperity.view.fragments.kingdom

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.adapters.kingdom.KingdomMainPagerAdapter

class KingdomMainPagerFragment : Fragment() {

    lateinit var adapter: KingdomMainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pages go to this fragment's own manager, so they are restored with its view.
        adapter = KingdomMainPagerAdapter(childFragmentManager)

    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.fragment_view_pager_main, container, false)
        // onCreate has already set the adapter, because onCreate runs before onCreateView.
        view.findViewById<ViewPager>(R.id.mainViewPagerFragment).adapter = adapter
        return view
    }
}
