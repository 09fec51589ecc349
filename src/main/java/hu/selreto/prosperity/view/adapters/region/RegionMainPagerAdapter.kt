/*
 * Supplies a two-page pager for the selected region, one page for its aspects and one for its
 * events. getFragmentType turns a position into a RegionPages value, and getItem and getPageTitle
 * both use it. createPagerFragment then builds the matching fragment. Each page fragment gets the
 * selected region's name in its "regionName" argument.
 */
package hu.selreto.prosperity.view.adapters.region

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import hu.selreto.prosperity.view.fragments.EventFragment
import hu.selreto.prosperity.view.fragments.region.RegionAspectsFragment
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionMainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        val fragmentType = getFragmentType(position)
        val fragment = createPagerFragment(fragmentType)
        val bundle = Bundle()
        // The name is read when the page's fragment is created, so it reflects the selection at
        // that moment. With no selected region, a null string is stored.
        bundle.putString("regionName", GameViewModel.selectedRegion.value?.name)

        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // Adding a RegionPages constant adds a page, and the exhaustive when expressions in
        // getPageTitle and createPagerFragment must then handle it. getFragmentType also needs a
        // position for it, or that page falls back to REGION.
        return RegionPages.values().size
    }

    override fun getPageTitle(position: Int): String {
        return when (getFragmentType(position)) {
            RegionPages.REGION -> "Aspects"
            RegionPages.EVENT -> "Events"
        }
    }

    private fun getFragmentType(position: Int): RegionPages {
        // Any position other than 1 yields REGION.
        return when (position) {
            0 -> RegionPages.REGION
            1 -> RegionPages.EVENT
            else -> RegionPages.REGION
        }
    }

    private fun createPagerFragment(type: RegionPages): Fragment {
        return when (type) {
            RegionPages.REGION -> RegionAspectsFragment()
            RegionPages.EVENT -> EventFragment()
        }
    }

    private enum class RegionPages {
        REGION,
        EVENT
    }
}
