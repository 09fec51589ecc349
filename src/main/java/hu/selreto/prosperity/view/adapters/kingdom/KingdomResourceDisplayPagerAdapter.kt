/*
 * Builds the pages of a swipeable kingdom resource view, each page a ResourceDisplayFragment told
 * by its "resourceDisplayType" argument which display to show. getItem and getPageTitle both turn
 * a position into a ResourceDisplayState through getFragmentType, so a page's content and its
 * title always agree. The page count comes from the size of the ResourceDisplayState enum minus
 * two.
 */
package hu.selreto.prosperity.view.adapters.kingdom

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.enums.ResourceDisplayState
import hu.selreto.prosperity.view.resourceDisplay.ResourceDisplayFragment
import hu.selreto.prosperity.view.resourceDisplay.ResourceDisplayTypes

class KingdomResourceDisplayPagerAdapter(fragmentManager: FragmentManager, val context: Context) : FragmentStatePagerAdapter(fragmentManager) {
    override fun getItem(position: Int): Fragment {
        val fragmentType = getFragmentType(position)
        val fragment = ResourceDisplayFragment()
        val bundle = Bundle()
        // The state is turned into a ResourceDisplayTypes name. For example, position 1 gives
        // PRODUCTION, so the fragment receives "KINGDOM_PRODUCTION".
        val resourceType = when (fragmentType) {
            ResourceDisplayState.STORAGE -> ResourceDisplayTypes.STORAGE.name
            ResourceDisplayState.PRODUCTION -> ResourceDisplayTypes.KINGDOM_PRODUCTION.name
            ResourceDisplayState.LEVEL -> ResourceDisplayTypes.KINGDOM_LEVEL.name
            else -> ResourceDisplayTypes.STORAGE.name
        }
        bundle.putString("resourceDisplayType", resourceType)

        fragment.arguments = bundle
        return fragment
    }

    override fun getCount(): Int {
        // The count is tied to the enum's size. Adding a ResourceDisplayState constant adds a
        // page, and that page falls back to STORAGE unless getFragmentType also maps its position.
        return ResourceDisplayState.values().size - 2
    }

    override fun getPageTitle(position: Int): String {
        return when (getFragmentType(position)) {
            ResourceDisplayState.STORAGE -> context.getString(R.string.resourceDisplayTreasury)
            ResourceDisplayState.PRODUCTION -> context.getString(R.string.resourceDisplayKingdomProduction)
            ResourceDisplayState.LEVEL -> context.getString(R.string.resourceDisplayKingdomLevels)
            else -> context.getString(R.string.resourceDisplayTreasury)
        }
    }

    /**
     * Only positions 0, 1 and 2 have their own state. Any other position, including a negative
     * one, is shown as the treasury page.
     */
    private fun getFragmentType(position: Int): ResourceDisplayState{
        return when (position) {
            0 -> ResourceDisplayState.STORAGE
            1 -> ResourceDisplayState.PRODUCTION
            2 -> ResourceDisplayState.LEVEL
            else -> ResourceDisplayState.STORAGE
        }
    }
}
