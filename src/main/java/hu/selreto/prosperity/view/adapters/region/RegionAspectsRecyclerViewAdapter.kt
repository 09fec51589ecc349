/*
 * Lists a region's aspects as rows, each with a quality icon and a readable name. A tap reports
 * the row's AspectType through aspectClick. The row whose type equals GameViewModel.selectedAspect
 * is highlighted. Each Holder keeps the one observer it registers on that shared LiveData, tied to
 * lifecycleOwner. It swaps that observer on every bind and drops it when the row is recycled, so a
 * reused view never reacts for an aspect it no longer shows.
 */
package hu.selreto.prosperity.view.adapters.region

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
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
import hu.selreto.prosperity.viewModel.GameViewModel

class RegionAspectsRecyclerViewAdapter(private val context: Context, var aspects: Map<AspectType, Aspect>, private val aspectClick: (AspectType) -> Unit, private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RegionAspectsRecyclerViewAdapter.Holder>() {
    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // Rows follow the map's iteration order, and the map is copied to a list on every bind. A
        // new map assigned to aspects shows only in rows bound afterwards, because this class
        // sends no change notification.
        val aspectKeyValue = aspects.toList()[position]
        holder?.bindAspect(aspectKeyValue, context)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.aspect, parent, false)
        return Holder(view, aspectClick)
    }

    override fun getItemCount(): Int = aspects.count()

    override fun onViewRecycled(holder: Holder?) {
        // A recycled row stops following the selection until it is bound again.
        holder?.selectionObserver?.let { GameViewModel.selectedAspect.removeObserver(it) }
    }

    inner class Holder(itemView: View, private val aspectClick: (AspectType) -> Unit) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.txtAspectType)
        lateinit var aspectType: TextView

        @BindView(R.id.imgAspectQuality)
        lateinit var aspectQuality: ImageView

        /**
         * Holds the observer from the latest bindAspect, so that observer can be removed later.
         */
        var selectionObserver: Observer<AspectType?>? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindAspect(aspectKeyValue: Pair<AspectType, Aspect>, context: Context) {
            // The drawable name is the quality constant's name in lower case, so a constant FOO
            // looks up drawable "foo". getIdentifier returns 0 when no drawable has that name.
            val resourceID = context.resources.getIdentifier(aspectKeyValue.second.qualityType.name.toLowerCase(), "drawable", context.packageName)
            aspectQuality.setImageResource(resourceID)
            // For example, TRADE is shown as "Trade".
            aspectType.text = aspectKeyValue.first.name.toLowerCase().capitalize()
            // Each bind replaces the click listener, so a reused row reports only its current
            // aspect.
            itemView.setOnClickListener { aspectClick(aspectKeyValue.first) }
            // Every bound row follows the shared selected aspect, so a single selection change
            // re-highlights all rows. Each observer stays registered until the row is bound again,
            // recycled or lifecycleOwner is destroyed.
            selectionObserver?.let { GameViewModel.selectedAspect.removeObserver(it) }
            // A null selection matches no row, so every row turns transparent. While
            // lifecycleOwner is active, LiveData hands the new observer the current value, so a
            // freshly bound row shows the right background at once.
            GameViewModel.selectedAspect.observe(lifecycleOwner, Observer<AspectType?> { if (aspectKeyValue.first == it) {
                itemView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.highlightColor, null))
            } else {
                itemView.setBackgroundColor(Color.TRANSPARENT)
            } }.also { selectionObserver = it })
        }
    }
}
