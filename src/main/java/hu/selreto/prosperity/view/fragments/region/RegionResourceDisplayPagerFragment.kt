package hu.selreto.prosperity.view.fragments.region

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.adapters.region.RegionResourceDisplayPagerAdapter

class RegionResourceDisplayPagerFragment : Fragment() {

    lateinit var adapter: RegionResourceDisplayPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pages are managed by this fragment's own manager. The adapter is created once here,
        // so it outlives any view recreated in onCreateView.
        adapter = RegionResourceDisplayPagerAdapter(childFragmentManager, activity)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val result = inflater!!.inflate(R.layout.fragment_view_pager_resource_display, container, false)

        result.findViewById<ViewPager>(R.id.resourceDisplayViewPagerFragment).adapter = adapter

        return result
    }
}
