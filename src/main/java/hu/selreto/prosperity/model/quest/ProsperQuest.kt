/*
 * Quest that succeeds when every region's current development, order and people values each reach
 * the target's. Quest.progress calls criteria once per turn; toString states the goal with the
 * remaining duration.
 */
package hu.selreto.prosperity.model.quest

import hu.selreto.prosperity.model.Kingdom
import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.enums.QuestType
import hu.selreto.prosperity.model.helpers.Progress

class ProsperQuest(
        id: String,
        kingdom: Kingdom,
        nextQuestId: String?,
        onQuestComplete: (Quest, String?) -> Unit,
        onQuestFailed: (Quest) -> Unit,
        val target: Dop,
        progress: Progress
) : Quest(
        id,
        QuestType.PROSPER,
        kingdom,
        nextQuestId,
        onQuestComplete,
        onQuestFailed,
        progress
) {

    override fun criteria(kingdom: Kingdom): Boolean {
        var result = true

        // With no regions the loop is skipped and the check passes.
        if(kingdom.regions.isNotEmpty()) {
            val regionIterator = kingdom.regions.iterator()
            // Stops at the first region that falls short, so result stays false.
            while (result && regionIterator.hasNext()) {
                val regionEntry = regionIterator.next()
                // A region fails if any target value exceeds its own, e.g. target 3/3/3 against
                // 4/2/5 fails on order.
                result = !(target.development > regionEntry.value.currentDop.development ||
                        target.order > regionEntry.value.currentDop.order || target.people > regionEntry.value.currentDop.people)
            }
        }

        return result
    }

    override fun toString(): String {
        return "Reach level ${target.development} Development, level ${target.order} Order and level ${target.people} " +
                "People quality in all region under $duration turn(s)."
    }
}
