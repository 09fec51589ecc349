/*
 * Hosts a ViewPager with one page per region and keeps it in step with the shared
 * GameViewModel.selectedRegion. When the view is built, the pager jumps to the stored region, or
 * stores BEAR if no region is set yet. After that, each page change writes the new region back
 * through the page change listener.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.view.adapters.resourceAllocation.ResourceAllocationMainPagerAdapter
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationMainPagerFragment : Fragment() {
    lateinit var adapter: ResourceAllocationMainPagerAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment with the child fragment manager, so the pages are
        // nested fragments and the adapter outlives view recreation.
        adapter = ResourceAllocationMainPagerAdapter(childFragmentManager)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater!!.inflate(R.layout.fragment_view_pager_main, container, false)
        view.findViewById<ViewPager>(R.id.mainViewPagerFragment).adapter = adapter


        // Page 0 is BEAR, so storing BEAR when nothing is set matches the pager's default first
        // page without moving it.
        if (GameViewModel.selectedRegion.value != null) {
            view.findViewById<ViewPager>(R.id.mainViewPagerFragment).currentItem =
                getFragmentRegion(GameViewModel.selectedRegion.value ?: RegionName.BEAR)
        } else {
            GameViewModel.selectedRegion.value = RegionName.BEAR
        }

        // The listener is added after currentItem is set, so the initial jump does not write the
        // region again.
        view.findViewById<ViewPager>(R.id.mainViewPagerFragment)
            .addOnPageChangeListener(ResourceAllocationMainPagerOnPageChangeListener(view))
        return view
    }

    /**
     * Gives the page index for each region, for example FIRE opens page 1.
     */
    private fun getFragmentRegion(region: RegionName): Int {
        return when (region) {
            RegionName.BEAR -> 0
            RegionName.FIRE -> 1
            RegionName.GEM -> 2
            RegionName.HAMMER -> 3
            RegionName.HEART -> 4
            RegionName.LEAF -> 5
            RegionName.ROSE -> 6
            RegionName.SHIELD -> 7
            RegionName.WOLF -> 8
        }
    }
}
