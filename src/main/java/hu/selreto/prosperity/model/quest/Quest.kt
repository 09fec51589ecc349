/*
 * Base for quests that count down a turn budget and report success or failure through callbacks.
 * At construction the level is the average, over regions, of each region's mean development, order
 * and people, and the duration comes from Progress for that level. Subclasses supply criteria and
 * toString. Each progress call spends one turn, then fires onQuestComplete with nextQuestId or
 * onQuestFailed.
 */
package hu.selreto.prosperity.model.quest

import hu.selreto.prosperity.model.Kingdom
import hu.selreto.prosperity.model.enums.ProgressType
import hu.selreto.prosperity.model.enums.QuestType
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.interfaces.IProgress

abstract class Quest(
        val id: String,
        val type: QuestType,
        private val kingdom: Kingdom,
        private val nextQuestId: String?,
        private val onQuestComplete: (Quest, String?) -> Unit,
        private val onQuestFailed: (Quest) -> Unit,
        progress: Progress
) : IProgress {

    companion object QuestStatics {
        val QUEST_TYPES_TO_PROGRESS_TYPES = mapOf(
                QuestType.GATHER to ProgressType.QUEST,
                QuestType.PROSPER to ProgressType.QUEST
        )
    }

    /**
     * Initializers run top to bottom, so level and progressType must be set before duration reads
     * them.
     */
    private val level = determineQuestLevel()
    /**
     * Both quest types map to QUEST, so the fallback only covers a type missing from the map.
     */
    private val progressType = QUEST_TYPES_TO_PROGRESS_TYPES[type] ?: ProgressType.QUEST
    /**
     * Level 5 with QUEST gives (5-1)*5+20 = 40 turns.
     */
    var duration = progress.pointsForNextLevel(level, progressType)

    private fun determineQuestLevel(): Int {
        var level = 0
        var regionCount = 0

        kingdom.regions.forEach{
            val regionDop = it.value.currentDop
            // Each region adds its truncated mean, e.g. 5, 6 and 8 add 6.
            level += ((regionDop.development + regionDop.order + regionDop.people) / 3)
            regionCount++
        }
        // The average truncates again: region means 4 and 7 give 5.
        return level / regionCount
    }

    abstract override fun toString(): String
    abstract fun criteria(kingdom: Kingdom): Boolean

    final override fun progress() {
        duration--

        if(criteria(kingdom) && duration >= 0) {
            onQuestComplete(this, nextQuestId)
        }
        else if (duration == 0) {
            onQuestFailed(this)
        }
    }
}
