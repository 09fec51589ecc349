/*
 * Turns the title of the newly selected page into a RegionName and stores it in the shared
 * selectedRegion LiveData.
 */
package hu.selreto.prosperity.view.fragments.resourceAllocation

import android.support.v4.view.ViewPager
import android.view.View

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationMainPagerOnPageChangeListener(private val view: View) :
    ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val pager = view.findViewById<ViewPager>(R.id.mainViewPagerFragment)
        val pageTitle: CharSequence? = pager?.adapter?.getPageTitle(position)

        // Titles are upper-cased, so "Fire" gives FIRE. A title that names no region makes valueOf
        // throw, including a null title, which becomes "NULL".
        GameViewModel.selectedRegion.value = RegionName.valueOf(pageTitle.toString().toUpperCase())
    }
}
