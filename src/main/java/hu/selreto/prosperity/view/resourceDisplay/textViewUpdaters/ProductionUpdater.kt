/*
 * Formats a production rate for a TextView, choosing its text and color by the rate's sign;
 * subclasses decide which view-model values reach which view.
 */
package hu.selreto.prosperity.view.resourceDisplay.textViewUpdaters

import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.widget.TextView

import hu.selreto.prosperity.R
import hu.selreto.prosperity.view.resourceDisplay.IResourceDisplayUpdater

abstract class ProductionUpdater : IResourceDisplayUpdater {
    override fun updateResourceDisplay(textView: TextView, resources: Resources, value: Int?) {
        // A missing value is treated as zero
        when {
            // The elvis binds tighter than the comparison, so this reads (value ?: 0) < 0, and a
            // null can never land in this branch.
            value ?: 0 < 0 -> {
                // A negative number already carries its minus sign, so plain concatenation is
                // enough.
                textView.text = "" + value
                textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionNegativeLight, null))
            }
            // Null values end up here and display as "0".
            value ?: 0 == 0 -> {
                textView.text = "0"
                textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionZeroLight, null))
            }
            // The three branches cover every Int, so each call sets both text and color.
            value ?: 0 > 0 -> {
                textView.text = String.format(resources.getString(R.string.positiveInt), value)
                textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionPositiveLight, null))
            }
        }
    }
}
