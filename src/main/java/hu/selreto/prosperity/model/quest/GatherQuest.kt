/*
 * Quest that succeeds once the kingdom treasury holds at least the requested gold, power and
 * agents. The base Quest calls criteria on each progress step and reports success through its
 * completion callback; toString describes the goal with the remaining duration.
 */
package hu.selreto.prosperity.model.quest

import hu.selreto.prosperity.model.Kingdom
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.QuestType
import hu.selreto.prosperity.model.helpers.Progress

class GatherQuest(
        id: String,
        kingdom: Kingdom,
        nextQuestId: String?,
        onQuestComplete: (Quest, String?) -> Unit,
        onQuestFailed: (Quest) -> Unit,
        val amount: Gpa,
        progress: Progress
) : Quest(
        id,
        QuestType.GATHER,
        kingdom,
        nextQuestId,
        onQuestComplete,
        onQuestFailed,
        progress
) {

    /**
     * All three amounts must be covered; an equal value counts as met, and any single shortfall
     * fails the check.
     */
    override fun criteria(kingdom: Kingdom): Boolean {
        return amount.gold <= kingdom.treasury.gold && amount.power <=
                kingdom.treasury.power && amount.agents <= kingdom.treasury.agents
    }

    override fun toString(): String {
        return "Amass ${amount.gold} gold, ${amount.power} power and ${amount.agents} agents into the treasury in $duration turn(s)."
    }
}
