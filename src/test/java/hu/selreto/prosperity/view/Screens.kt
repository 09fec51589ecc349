package hu.selreto.prosperity.view

import android.app.Activity
import android.arch.core.internal.SafeIterableMap
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import hu.selreto.prosperity.R
import hu.selreto.prosperity.viewModel.GameViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What the screen tests share: each starts a new game, as the end of a game does, and closes its
 * screens, whose observers of the shared selection would otherwise outlive it.
 */
abstract class Screens {
    private val screens = mutableListOf<ActivityController<*>>()

    @org.junit.Before
    fun newGame() {
        GameViewModel().reset()
    }

    @org.junit.After
    fun closeScreens() = screens.forEach { it.close() }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { screens += it }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = launch(type, intent).get()

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** How many observers [data] holds: binding the rows again must not add to them. */
    fun observers(data: LiveData<*>) = (LiveData::class.java.getDeclaredField("mObservers")
        .apply { isAccessible = true }.get(data) as SafeIterableMap<*, *>).size()

    fun model(activity: FragmentActivity): GameViewModel = ViewModelProviders.of(activity).get(GameViewModel::class.java)

    /** Turns the pager to [position] and gives that page's view. */
    fun page(activity: FragmentActivity, pagerId: Int, position: Int): View {
        val pager = activity.findViewById<ViewPager>(pagerId)
        pager.currentItem = position
        idle()
        return (pager.adapter!!.instantiateItem(pager, position) as Fragment).view!!
    }

    fun row(list: View, position: Int): View =
        (list as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    fun click(activity: FragmentActivity, id: Int) {
        activity.findViewById<Button>(id).performClick()
        idle()
    }

    fun background(view: View) = (view.background as? ColorDrawable)?.color

    fun color(activity: FragmentActivity, id: Int) = activity.resources.getColor(id, null)

    fun highlight(activity: FragmentActivity) = color(activity, R.color.highlightColor)
}
