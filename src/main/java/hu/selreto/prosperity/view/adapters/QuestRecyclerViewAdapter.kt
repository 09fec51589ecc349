package hu.selreto.prosperity.view.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import hu.selreto.prosperity.R
import hu.selreto.prosperity.model.quest.Quest

/**
 * QuestRecyclerViewAdapter
 * A [quests] listaban levo kuldeteseket jeleniti meg egy listaban.
 *
 * parancsok:
 * [onBindViewHolder] holder : Holder?, position : Int
 *      -> a position helyen levo kuldetest a holderhez koti
 * [onCreateViewHolder] parent : ViewGroup?, viewType : Int
 *      -> letrehozza a kuldetes nezetet es a hozza tartozo holdert
 * [getItemCount]
 * @returns a kuldetesek szama
 */

class QuestRecyclerViewAdapter(private val context : Context ,
                               private val quests : List<Quest>
) : RecyclerView.Adapter<QuestRecyclerViewAdapter.Holder>() {



    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // The row shows the quest at the same index in quests. The list is read on every bind, so
        // any change to it needs a matching notify call.
        holder?.bindQuest(quests[position], context)
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent?.context);
            // Passing parent with attachToRoot false applies the layout params from parent and
            // leaves attaching the row to RecyclerView.
            val root = inflater.inflate(R.layout.quest, parent, false)
            return Holder(root);
    }

    override fun getItemCount(): Int {
        return quests.size
    }

    /**
     * A [itemView] nezetben egy kuldetest megjelenito belso class.
     * A megadott kuldetes alapjan beallitja a kuldetes tipusat es leirasat.
     *
     * @property type a kuldetes tipusat megjelenito szoveg
     * @property description a kuldetes leirasat megjelenito szoveg
     */
    inner class Holder(itemView : View) : RecyclerView.ViewHolder(itemView){

        @BindView(R.id.txtQuestType) lateinit var type: TextView;
        @BindView(R.id.txtQuestDescription) lateinit var description: TextView;

        init {
            ButterKnife.bind(this, itemView)
        }

        fun bindQuest(quest : Quest, context: Context) {

            // Only the first letter stays upper case and underscores are kept, so SOME_TYPE is
            // shown as "Some_type".
            type.text = quest.type.name.toLowerCase().capitalize()
            description.text = quest.toString()

        }
    }
}
