/*
 * Builds the pages of a swipeable view, one ResourceDisplayFragment for each ResourceDisplayState
 * value. getItem and getPageTitle both turn a position into a state through getFragmentType, so
 * the order set there decides both what a tab shows and what its title says. Each fragment gets
 * its display type as a string argument under the key "resourceDisplayType".
 */
package hu.selreto.prosperity.view.adapters.region

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.enums.ResourceDisplayState
import hu.selreto.prosperity.view.resourceDisplay.ResourceDisplayFragment
import hu.selreto.prosperity.view.resourceDisplay.ResourceDisplayTypes

class RegionResourceDisplayPagerAdapter(fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        val type = getFragmentType(position)
        val fragment = ResourceDisplayFragment()
        val bundle = Bundle()

        // The stored value is a ResourceDisplayTypes name, not the state's own name: for example,
        // position 1 gives PRODUCTION, which is stored as "REGION_PRODUCTION". This when has no
        // else branch, so it must list every state.
        bundle.putString("resourceDisplayType", when (type) {
            ResourceDisplayState.STORAGE -> ResourceDisplayTypes.STORAGE.name
            ResourceDisplayState.PRODUCTION -> ResourceDisplayTypes.REGION_PRODUCTION.name
            ResourceDisplayState.LEVEL -> ResourceDisplayTypes.REGION_LEVEL.name
            ResourceDisplayState.REGION_ASSIGNED_LIMITS -> ResourceDisplayTypes.REGION_ASSIGNED_LIMIT.name
            ResourceDisplayState.ASPECT_ASSIGNED -> ResourceDisplayTypes.REGION_ASPECT_ASSIGNED.name
        })

        // The arguments are attached before the fragment is returned, so the fragment can read its
        // display type once it is created.
        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // The when expressions in getItem and getPageTitle cover the states with no else branch,
        // so the enum holds exactly these five values. The count is therefore 5, which matches
        // positions 0 to 4 in getFragmentType.
        return ResourceDisplayState.values().size
    }

    override fun getPageTitle(position: Int): String {
        val type: ResourceDisplayState = getFragmentType(position)
        return when (type) {
            // Titles come from string resources through the context, so the tab labels follow the
            // app's translations.
            ResourceDisplayState.STORAGE -> context.getString(R.string.resourceDisplayTreasury)
            ResourceDisplayState.LEVEL -> context.getString(R.string.resourceDisplayRegionLevels)
            ResourceDisplayState.PRODUCTION -> context.getString(R.string.resourceDisplayRegionProduction)
            ResourceDisplayState.REGION_ASSIGNED_LIMITS -> context.getString(R.string.resourceDisplayRegionAssignedPerLimits)
            ResourceDisplayState.ASPECT_ASSIGNED -> context.getString(R.string.resourceDisplayAspectAssigned)
        }
    }

    // Positions outside the known tabs fall back to the storage view
    private fun getFragmentType(position: Int): ResourceDisplayState {
        return when (position) {
            0 -> ResourceDisplayState.STORAGE
            1 -> ResourceDisplayState.PRODUCTION
            2 -> ResourceDisplayState.LEVEL
            3 -> ResourceDisplayState.REGION_ASSIGNED_LIMITS
            4 -> ResourceDisplayState.ASPECT_ASSIGNED
            else -> ResourceDisplayState.STORAGE
        }
    }
}
