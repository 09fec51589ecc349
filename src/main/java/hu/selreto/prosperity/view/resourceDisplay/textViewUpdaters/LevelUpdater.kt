/*
 * Renders an integer level into a TextView through the levelInt string format and colors it by
 * tier; concrete subclasses such as the kingdom one decide which view-model values feed which
 * view.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters

import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater

abstract class LevelUpdater : IResourceDisplayUpdater {
    override fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?) {
        textView.text = String.format(resources.getString(R.string.levelInt), value ?: 0)
        // A null level becomes 0 here too, so it shows 0 in the error color.
        textView.setTextColor(ResourcesCompat.getColor(resources, colorLevel(value ?: 0), null))
    }

    private fun colorLevel(level : Int) : Int {
        // Levels fall into tiers of three (5 gives common, 10 gives rare), 16 alone is legendary,
        // and 0, negatives or anything above 16 get the error color.
        return when (level) {
            in 1..3 -> R.color.colorQualityPoor
            in 4..6 -> R.color.colorQualityCommon
            in 7..9 -> R.color.colorQualityGood
            in 10..12 -> R.color.colorQualityRare
            in 13..15 -> R.color.colorQualityUnique
            16 -> R.color.colorQualityLegendary
            else -> R.color.colorQualityError
        }
    }
}
