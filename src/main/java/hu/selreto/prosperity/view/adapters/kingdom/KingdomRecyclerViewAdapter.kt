package hu.selreto.prosperity.view.adapters.kingdom

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Color
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.Region
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.viewModel.GameViewModel

/**
 * KingdomRecyclerViewAdapter
 * A [regions] map elemeit jeleniti meg egy listaban.
 *
 * parancsok:
 * [onBindViewHolder] holder : Holder?
 *                    position : Int
 *     -> a [regions] map position helyen levo elemet a holderhez koti
 * [onCreateViewHolder] parent : ViewGroup?
 *                      viewType : Int
 *     -> letrehozza a terulet nezetet es a hozza tartozo holdert
 * [getItemCount]
 *     -> a teruletek szamat adja vissza
 * [updateAdapterData]
 *     -> osszeveti a regi es az uj adatokat es csak a valtozasokat frissiti
 */
class KingdomRecyclerViewAdapter(private val context: Context,
                                 private var regions: Map<RegionName, Region>,
                                 private val regionClick: (RegionName) -> Unit,
                                 private val lifecycleOwner : LifecycleOwner
) : RecyclerView.Adapter <KingdomRecyclerViewAdapter.Holder>(){


    //region Beepitett parancsok
    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // Position indexes the map's iteration order, so that order must stay the same across
        // getItemCount, binds and the lists given to the diff.
        holder?.bindRegion(regions.toList()[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent?.context)
        val root = inflater.inflate(R.layout.region, parent, false)
        // The click callback is handed to each holder, which calls it with the name of that row's
        // region.
        return Holder(root, regionClick)
    }

    override fun getItemCount(): Int {
        return regions.size
    }

    override fun onViewRecycled(holder: Holder?) {
        // A recycled row stops following the selection until it is bound again.
        holder?.selectionObserver?.let { GameViewModel.selectedRegion.removeObserver(it) }
    }
    //endregion

    /**
     * Frissitesi parancs, az elavult elemek kicserelesehez.
     * @param newData : az uj teruletadatok
     */
    fun updateAdapterData(newData: Map<RegionName, Region>) {
        // The diff is calculated against the old data before regions is replaced and dispatched
        // afterwards, so the rebinds it triggers read the new map.
        val result = DiffUtil.calculateDiff(KingdomRecyclerViewDiffUtil(regions.toList(), newData.toList()))
        regions = newData
        result.dispatchUpdatesTo(this)
    }

    /**
     * Egy terulet adatait megjelenito belso class. Kattintasra a [regionClick]-et hivja
     * a terulet nevevel.
     *
     * @property regionName a terulet neve
     * @property regionQuality a terulet minoseget jelzo kep
     * @property regionEvent jelzi, van-e aktiv esemeny a teruleten
     * @property regionEventCounter az aktiv esemenyek szama
     * @property regionType a terulet tipusat jelzo kep
     */
    inner class Holder(itemView : View, private val regionClick: (RegionName) -> Unit) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.txtRegionName) lateinit var regionName: TextView;
        @BindView(R.id.imgRegionQuality) lateinit var regionQuality: ImageView;
        @BindView(R.id.imgRegionEvent) lateinit var regionEvent: ImageView;
        @BindView(R.id.txtRegionEventCounter) lateinit var regionEventCounter: TextView;
        @BindView(R.id.imgRegionType) lateinit var regionType: ImageView;
        var selectionObserver: Observer<RegionName?>? = null
        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * A [regionKeyValue] alapjan beallitja a terulet kepeit, nevet es esemenyszamat,
         * kattintaskor a [regionClick]-et hivja, a kivalasztott teruletet pedig kiemeli.
         *
         * @param regionKeyValue : a terulet neve es adatai.
         * @param context az Activity kornyezet.
         */
        fun bindRegion(regionKeyValue : Pair<RegionName, Region>, context: Context) {

            // Drawables are looked up by the lower-cased enum name. getIdentifier gives 0 if no
            // drawable has that name.
            val typeIdentifier = context.resources.getIdentifier(regionKeyValue.second.type.name.toLowerCase(),
                    "drawable", context.packageName)
            regionType.setImageResource(typeIdentifier)

            val qualityIdentifier = context.resources.getIdentifier(regionKeyValue.second.qualityType.name.toLowerCase(),
                    "drawable", context.packageName)
            regionQuality.setImageResource(qualityIdentifier)

            regionName.text = regionKeyValue.first.name.toLowerCase().capitalize()


            // The icon only shows whether there are any events, and the count is shown next to it.
            val eventIdentifier : Int = if (regionKeyValue.second.activeEvents.isEmpty()) {
                context.resources.getIdentifier("no_event",
                        "drawable", context.packageName)
            } else {
                context.resources.getIdentifier("event",
                        "drawable", context.packageName)
            }
            regionEvent.setImageResource(eventIdentifier)
            regionEventCounter.text = regionKeyValue.second.activeEvents.size.toString()

            // The listener is replaced on each bind, so a recycled row reports its current region.
            itemView.setOnClickListener { regionClick(regionKeyValue.first) }

            // The highlight follows GameViewModel.selectedRegion. The row matching the selected
            // name gets the highlight colour, and the others a transparent background. The
            // observer of the row's previous bind is removed first.
            selectionObserver?.let { GameViewModel.selectedRegion.removeObserver(it) }
            GameViewModel.selectedRegion.observe(lifecycleOwner, Observer<RegionName?> {
                if (regionKeyValue.first == it) {
                    itemView.setBackgroundColor(ResourcesCompat.getColor(context.resources, R.color.highlightColor, null))
                } else {
                    itemView.setBackgroundColor(Color.TRANSPARENT)
                }
            }.also { selectionObserver = it })

        }
    }
}
