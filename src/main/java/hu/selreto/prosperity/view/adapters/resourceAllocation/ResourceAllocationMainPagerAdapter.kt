/*
 * Builds one ResourceAllocationTargetFragment page for each RegionName and passes the region to it
 * as an enum name under the key "regionName".
 */
package hu.selreto.prosperity.view.adapters.resourceAllocation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.view.fragments.resourceAllocation.ResourceAllocationTargetFragment

class ResourceAllocationMainPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val fragment = ResourceAllocationTargetFragment()
        val bundle = Bundle()

        // The fragment receives the enum's name, for example "FIRE" for position 1.
        bundle.putString("regionName", getFragmentRegion(position).name)

        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        return RegionName.values().size
    }

    override fun getPageTitle(position: Int): String {
        // The title reads the enum order directly, while getItem uses getFragmentRegion, so a
        // tab's title and its content match only while RegionName declares its values in that same
        // order. Example: "HEART" becomes "heart" and then "Heart".
        return RegionName.values()[position].name.toLowerCase().capitalize()
    }

    // Positions outside the known regions fall back to BEAR
    private fun getFragmentRegion(position: Int): RegionName {
        return when (position) {
            0 -> RegionName.BEAR
            1 -> RegionName.FIRE
            2 -> RegionName.GEM
            3 -> RegionName.HAMMER
            4 -> RegionName.HEART
            5 -> RegionName.LEAF
            6 -> RegionName.ROSE
            7 -> RegionName.SHIELD
            8 -> RegionName.WOLF
            else -> RegionName.BEAR
        }
    }

}
