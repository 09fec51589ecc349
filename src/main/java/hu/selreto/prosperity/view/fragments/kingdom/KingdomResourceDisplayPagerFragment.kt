/*
 * Hosts the resource display ViewPager. Its adapter is built once in onCreate from the child
 * fragment manager and the host activity, and is set on the pager each time the view is inflated.
 */
package hu.selreto.prosperity.view.fragments.kingdom

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.adapters.kingdom.KingdomResourceDisplayPagerAdapter

class KingdomResourceDisplayPagerFragment : Fragment() {
    lateinit var adapter: KingdomResourceDisplayPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity must already be attached here, or activity!! throws.
        adapter = KingdomResourceDisplayPagerAdapter(childFragmentManager, activity!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.fragment_view_pager_resource_display, container, false)
        view.findViewById<ViewPager>(R.id.resourceDisplayViewPagerFragment).adapter = adapter
        return view
    }
}
