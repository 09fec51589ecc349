package hu.selreto.prosperity.view.adapters.kingdom

import android.support.v7.util.DiffUtil

import hu.selreto.prosperity.model.Region
import hu.selreto.prosperity.model.enums.RegionName

/**
 * KingdomRecyclerViewDiffUtil
 * Az [oldRegions] es a [newRegions] listak kozotti kulonbseget szamolja a
 * [KingdomRecyclerViewAdapter] frissitesehez.
 *
 * parancsok:
 *      [areItemsTheSame] Osszehasonlitja a regi es uj elemet a terulet neve alapjan
 *      [getOldListSize] A regi lista hosszat adja vissza
 *      [getNewListSize] Az uj lista hosszat adja vissza
 *      [areContentsTheSame] Megadja, hogy a regi es az uj elem tartalma megegyezik-e
 */
class KingdomRecyclerViewDiffUtil(private val oldRegions: List<Pair<RegionName, Region>>,
                                  private val newRegions: List<Pair<RegionName, Region>>)
    : DiffUtil.Callback() {



    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Rows count as the same item when their region names match, so a region's row can move
        // instead of being removed and added again.
        return oldRegions[oldItemPosition].first == newRegions[newItemPosition].first
    }

    override fun getOldListSize(): Int {
        return oldRegions.size
    }

    override fun getNewListSize(): Int {
        return newRegions.size
    }

    /**
     * Igazat ad, ha az aktiv esemenyek szama es a minoseg is megegyezik.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only the event count and quality are compared. A change in any other field, such as
        // type, does not rebind the row.
        val isSameEventCount = oldRegions[oldItemPosition].second.activeEvents.size == newRegions[newItemPosition].second.activeEvents.size
        val isSameQuality = oldRegions[oldItemPosition].second.qualityType == newRegions[newItemPosition].second.qualityType
        return isSameEventCount && isSameQuality
    }
}
