package hu.selreto.prosperity.view.fragments.region

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.adapters.region.RegionMainPagerAdapter

class RegionMainPagerFragment : Fragment() {

    lateinit var adapter: RegionMainPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pages are managed by this fragment's own manager. The adapter is built once and
        // reused by every view this fragment creates.
        adapter = RegionMainPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater!!.inflate(R.layout.fragment_view_pager_main, container, false)

        result.findViewById<ViewPager>(R.id.mainViewPagerFragment).adapter = adapter

        return result
    }
}
