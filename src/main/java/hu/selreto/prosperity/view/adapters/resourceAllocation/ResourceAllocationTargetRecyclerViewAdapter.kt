/*
 * Shows the aspects of one region as selectable rows for resource allocation, one row per map
 * entry in the map's iteration order. Each row reads its assigned gold, power and agents from a
 * GameViewModel scoped to the hosting fragment, and follows the class-level selectedAspect
 * LiveData to set its highlight. Clicks report the aspect type and current adapter position
 * through aspectClick, and binding the already selected row reports it again. Each holder keeps
 * its single live selection observer, so rebinding and recycling can detach it.
 */
package hu.selreto.prosperity.view.adapters.resourceAllocation

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.Aspect
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.viewModel.GameViewModel

class ResourceAllocationTargetRecyclerViewAdapter(private val context: Context,
                                                  private val regionName: RegionName,
                                                  private val aspects: Map<AspectType, Aspect>,
                                                  private val aspectClick: (AspectType, Int) -> Unit,
                                                  private val lifecycleOwner: LifecycleOwner)
    : RecyclerView.Adapter<ResourceAllocationTargetRecyclerViewAdapter.Holder>() {

    /**
     * The owner is cast to Fragment, so passing any other LifecycleOwner throws ClassCastException
     * when the adapter is built. The view model is shared with everything else scoped to that
     * fragment.
     */
    private val gameViewModel: GameViewModel = ViewModelProviders.of(lifecycleOwner as Fragment).get(GameViewModel::class.java)

    override fun getItemCount(): Int {
        // The row count is the number of map entries, so each aspect type appears at most once.
        return aspects.size
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ResourceAllocationTargetRecyclerViewAdapter.Holder {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        val v = LayoutInflater.from(parent?.context).inflate(R.layout.resource_allocation_aspect, parent, false)
        return Holder(v, aspectClick)
    }

    override fun onBindViewHolder(holder: ResourceAllocationTargetRecyclerViewAdapter.Holder?, position: Int) {
        // Positions map to entries by converting the map to a list on every bind, so row order is
        // the map's iteration order. With three aspects, position 2 is the third entry.
        val aspectKeyValue = aspects.toList()[position]

        val selectedAspectType = GameViewModel.selectedAspect.value

        // When the bound row holds the selected aspect, the click callback is run again with this
        // row's current position.
        if (selectedAspectType == aspectKeyValue.first) {
            aspectClick(selectedAspectType, position)
        }

        // Binding happens after the callback, so the row's content is set last.
        holder?.bindAspect(aspectKeyValue, context)
    }

    override fun onViewRecycled(holder: ResourceAllocationTargetRecyclerViewAdapter.Holder?) {
        // A recycled row stops following the selection until it is bound again.
        holder?.selectionObserver?.let { GameViewModel.selectedAspect.removeObserver(it) }
    }

    inner class Holder(itemView: View, private val aspectClick: (AspectType, Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        init {
            // Views must be bound before the label colours below are set, or the lateinit fields
            // throw on first access.
            ButterKnife.bind(this, itemView)
            // Uses the adapter's context, since Holder is an inner class.
            val labelColor = ResourcesCompat.getColor(context.resources, R.color.primaryTextColor, null)
            lblGold.setTextColor(labelColor)
            lblPower.setTextColor(labelColor)
            lblAgents.setTextColor(labelColor)
        }

        @BindView(R.id.lblResourceAllocationAspectType)
        lateinit var aspectType: TextView
        @BindView(R.id.imgResourceAllocationAspectQuality)
        lateinit var aspectQuality: ImageView
        @BindView(R.id.lblResourceAllocationAspectAssignedGold)
        lateinit var lblGold: TextView
        @BindView(R.id.lblResourceAllocationAspectAssignedPower)
        lateinit var lblPower: TextView
        @BindView(R.id.lblResourceAllocationAspectAssignedAgents)
        lateinit var lblAgents: TextView
        @BindView(R.id.imgResourceAllocationAspectAssignedGold)
        lateinit var imgGold: ImageView
        @BindView(R.id.imgResourceAllocationAspectAssignedPower)
        lateinit var imgPower: ImageView
        @BindView(R.id.imgResourceAllocationAspectAssignedAgents)
        lateinit var imgAgents: ImageView
        /**
         * Holds the observer currently registered for this row, so that a later bind or
         * onViewRecycled can remove exactly that one.
         */
        var selectionObserver: Observer<AspectType?>? = null

        private fun updateAssignedValues(holderAspectType: AspectType) {
            // Each of the three resources is handled the same way: zero hides both its label and
            // its icon. INVISIBLE keeps their layout space, so the other columns do not shift. Any
            // other value, negative included, is shown.
            val assignedValues = gameViewModel.getAssignedOfAspect(regionName, holderAspectType)

            if (assignedValues.gold == 0) {
                lblGold.visibility = View.INVISIBLE
                imgGold.visibility = View.INVISIBLE
            } else {
                // For example, gold 3 with power 0 shows "3" with the gold icon while leaving the
                // power slot blank.
                lblGold.text = assignedValues.gold.toString()
                lblGold.visibility = View.VISIBLE
                imgGold.visibility = View.VISIBLE
            }

            if (assignedValues.power == 0) {
                lblPower.visibility = View.INVISIBLE
                imgPower.visibility = View.INVISIBLE
            } else {
                lblPower.text = assignedValues.power.toString()
                lblPower.visibility = View.VISIBLE
                imgPower.visibility = View.VISIBLE
            }

            if (assignedValues.agents == 0) {
                lblAgents.visibility = View.INVISIBLE
                imgAgents.visibility = View.INVISIBLE
            } else {
                lblAgents.text = assignedValues.agents.toString()
                lblAgents.visibility = View.VISIBLE
                imgAgents.visibility = View.VISIBLE
            }
        }

        fun bindAspect(aspectKeyValue: Pair<AspectType, Aspect>, context: Context) {
            // The quality drawable is named after the lower-cased quality type
            val id = context.resources.getIdentifier(aspectKeyValue.second.qualityType.name.toLowerCase(), "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable has that name.
            aspectQuality.setImageResource(id)
            // Only the first letter is upper-cased after lowering, so FOO_BAR becomes "Foo_bar".
            aspectType.text = aspectKeyValue.first.name.toLowerCase().capitalize()
            updateAssignedValues(aspectKeyValue.first)

            // adapterPosition is read at click time rather than captured at bind time, so it stays
            // correct after rows move. It can be NO_POSITION (-1) while a layout change is
            // pending.
            itemView.setOnClickListener { _ ->
                aspectClick(aspectKeyValue.first, adapterPosition)
            }

            // The highlight follows the shared selectedAspect value, which is read through the
            // class rather than an instance. Each bind replaces the row's observer, tied to the
            // lifecycle owner.
            selectionObserver?.let { GameViewModel.selectedAspect.removeObserver(it) }
            // LiveData delivers the current value to a new observer once the owner is active, so
            // the background is set right after binding without waiting for a change.
            GameViewModel.selectedAspect.observe(lifecycleOwner,
                    Observer<AspectType?> { aspectType ->
                        if (aspectKeyValue.first == aspectType) {
                            // Only the row whose aspect equals the selection is coloured; every
                            // other row is reset to transparent, which clears any highlight left
                            // over from reuse.
                            itemView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.highlightColor, null))
                        } else {
                            itemView.setBackgroundColor(Color.TRANSPARENT)
                        }
                    }.also { selectionObserver = it })
        }
    }
}
