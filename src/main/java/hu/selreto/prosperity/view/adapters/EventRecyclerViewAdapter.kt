/*
 * Shows a list of Event values as RecyclerView rows inflated from R.layout.event.
 * onCreateViewHolder inflates a row and Holder's init binds its views, then onBindViewHolder hands
 * the event at that position to bindEvent. bindEvent writes the title and duration, then calls
 * setEffect for the primary aspect and for up to two secondary aspects. setEffect picks the
 * matching Dop value and hides or shows the text and icon pair, and setEffectTextView chooses the
 * wording and colour from the value's sign.
 */
package hu.selreto.prosperity.view.adapters

import android.content.Context
import android.content.res.Resources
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
import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.dataClasses.Event
import hu.selreto.prosperity.model.enums.DopEnum

/**
 * The constructor context supplies strings to setEffectTextView, and events is read again on every
 * count and bind.
 */
class EventRecyclerViewAdapter(private val context: Context,
                               var events: List<Event>) : RecyclerView.Adapter<EventRecyclerViewAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): EventRecyclerViewAdapter.Holder {
        // attachToRoot is false so the row takes layout params from the parent while RecyclerView
        // attaches the view itself.
        return Holder(LayoutInflater.from(parent?.context).inflate(R.layout.event, parent, false))
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(holder: EventRecyclerViewAdapter.Holder?, position: Int) {
        // The holder is nullable in this signature, and a null holder is simply not bound.
        holder?.bindEvent(events[position], context)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.txtEventDuration)
        lateinit var duration : TextView
        @BindView(R.id.imgEventPrimaryEffect)
        lateinit var imgPrimaryEffect : ImageView
        @BindView(R.id.imgEventSecondaryEffect_1)
        lateinit var imgSecondaryEffect1 : ImageView
        @BindView(R.id.imgEventSecondaryEffect_2)
        lateinit var imgSecondaryEffect2 : ImageView
        @BindView(R.id.txtEventName)
        lateinit var name : TextView
        @BindView(R.id.txtEventPrimaryEffect)
        lateinit var txtPrimaryEffect : TextView
        @BindView(R.id.txtEventSecondaryEffect_1)
        lateinit var txtSecondaryEffect1 : TextView
        @BindView(R.id.txtEventSecondaryEffect_2)
        lateinit var txtSecondaryEffect2 : TextView

        init {
            // The lateinit view fields are assigned only here, so this must run before any
            // bindEvent call touches them.
            ButterKnife.bind(this, itemView)
        }

        private fun setEffectTextView(textView: TextView, resources: Resources, value: Int?) {
            // A null value counts as 0, and Int.compareTo yields only -1, 0 or 1, so exactly one
            // branch runs: 3 takes the positive branch and -2 the negative one.
            when((value ?: 0).compareTo(0)){
                1 -> {
                    textView.text = String.format(resources.getString(R.string.positiveEventEffectLevel), value)
                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionPositive, null))
                }
                0 -> {
                    textView.text = String.format(context.getString(R.string.eventEffectLevel), 0)
                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionZero, null))
                }
                -1 -> {
                    // Negative values use the plain format, so the sign comes from the number
                    // itself, e.g. -2 is formatted as -2.
                    textView.text = String.format(context.getString(R.string.eventEffectLevel), value)
                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.productionNegative, null))
                }
            }
        }

        fun bindEvent(event: Event, context: Context) {
            // Title is the two enum names lowercased and capitalised, joined by a space, e.g.
            // names FOO and BAR give "Foo Bar".
            name.text = event.type.name.toLowerCase().capitalize()
                .plus(" ")
                .plus(event.target.name.toLowerCase().capitalize())

            duration.text = String.format(context.getString(R.string.forXTurns), event.duration)

            this.setEffect(event.effect, event.aspectContribution.primary, txtPrimaryEffect, imgPrimaryEffect, context)

            // Only sizes 1 and 2 are handled; any other size leaves both secondary slots as the
            // previous bind left them.
            when (event.aspectContribution.secondary.size) {
                1 -> {
                    this.setEffect(event.effect, event.aspectContribution.secondary[0], txtSecondaryEffect1, imgSecondaryEffect1, context)
                    // Hidden explicitly because a recycled holder may still show an earlier
                    // event's second effect.
                    txtSecondaryEffect2.visibility = View.INVISIBLE
                    imgSecondaryEffect2.visibility = View.INVISIBLE
                }
                2 -> {
                    this.setEffect(event.effect, event.aspectContribution.secondary[0], txtSecondaryEffect1, imgSecondaryEffect1, context)
                    this.setEffect(event.effect, event.aspectContribution.secondary[1], txtSecondaryEffect2, imgSecondaryEffect2, context)
                }
            }
        }

        private fun setEffect(effect: Dop, contributesTo: DopEnum, effectTextView: TextView, effectImageView: ImageView, context: Context) {
            // These whens over DopEnum are exhaustive, so a new constant needs a branch here and
            // in the icon lookup below.
            val value = when(contributesTo) {
                DopEnum.DEVELOPMENT -> effect.development
                DopEnum.ORDER -> effect.order
                DopEnum.PEOPLE -> effect.people
            }
            if (value != 0) {
                // Recycled holders may have had these views hidden by an earlier bind
                effectTextView.visibility = View.VISIBLE
                effectImageView.visibility = View.VISIBLE
                this.setEffectTextView(effectTextView, context.resources, value)
                effectImageView.setImageResource(
                    when(contributesTo) {
                        // Icons are resolved by name at runtime, and getIdentifier returns 0 when
                        // no drawable of that name exists.
                        DopEnum.DEVELOPMENT -> context.resources.getIdentifier("gold", "drawable", context.packageName)
                        DopEnum.ORDER -> context.resources.getIdentifier("power", "drawable", context.packageName)
                        DopEnum.PEOPLE -> context.resources.getIdentifier("agents", "drawable", context.packageName)
                    }
                )
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so rows keep the same layout
                // whatever effects they show.
                effectTextView.visibility = View.INVISIBLE
                effectImageView.visibility = View.INVISIBLE
            }
        }
    }
}
