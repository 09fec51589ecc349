/*
 * Sets up a kingdom and a chain of two quests. Completing the gather quest activates the prosper
 * quest, and completing that wins the game. Either quest can report a loss. Quests drive state
 * changes through the callbacks passed in. progress() advances the kingdom first, then each active
 * quest.
 */
package hu.selreto.prosperity.model

import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.interfaces.IProgress
import hu.selreto.prosperity.model.quest.GatherQuest
import hu.selreto.prosperity.model.quest.ProsperQuest
import hu.selreto.prosperity.model.quest.Quest
import hu.selreto.prosperity.model.singletons.InitializeKingdom
import java.util.UUID

class Game(
    private val gatherAmount: Gpa,
    private val targetRegionLevel: Dop
) : IProgress {
    val kingdom: Kingdom = InitializeKingdom.initKingdom()
    var state: GameState = GameState.ONGOING
    private val completedQuests: MutableList<Quest> = mutableListOf()
    /**
     * Moves the finished quest to completedQuests and activates the quest with the given id. A
     * null id activates nothing. An unknown id activates a placeholder gather quest with id
     * "error".
     */
    private val prepareNextQuest: (currentQuest: Quest, nextQuestId: String?) -> Unit =
        { currentQuest, nextQuestId ->

            completedQuests.add(currentQuest)
            activeQuests.remove(currentQuest)

            nextQuestId?.let { id ->
                val nextQuest = questList.firstOrNull { it.id == id }
                activeQuests.add(
                    nextQuest
                        ?: GatherQuest("error", kingdom, null, gameWon, gameLost, Gpa(1, 1, 1), Progress())
                )
            }
        }

    private val gameLost: (currentQuest: Quest) -> Unit =
        { currentQuest ->
            state = GameState.LOST
        }
    private val gameWon: (currentQuest: Quest, nextQuestId: String?) -> Unit =
        { currentQuest, nextQuestId ->
            state = GameState.WON
        }

    /**
     * These are declared after the lambdas that read them. That is fine because the lambdas only
     * touch them when invoked, after init has assigned both.
     */
    private val questList: Set<Quest>
    private val activeQuests: MutableList<Quest>

    init {
        val questIds = listOf(
            UUID.randomUUID().toString(),
            UUID.randomUUID().toString(),
        )
        // The first quest's next-quest id links it to the second quest. The second quest has a
        // null next id, so gameWon ends the chain there.
        questList = mutableSetOf(
            GatherQuest(questIds[0], kingdom, questIds[1], prepareNextQuest, gameLost, gatherAmount, Progress()),
            ProsperQuest(questIds[1], kingdom, null, gameWon, gameLost, targetRegionLevel, Progress()),
        )
        // Only the gather quest is active at the start.
        activeQuests = mutableListOf(questList.first { it.id == questIds[0] })
    }

    fun getActiveQuests(): MutableList<Quest> {
        // Returns the live list, so changes made by callers affect the game directly.
        return this.activeQuests
    }

    fun assignResources(
        name: RegionName?,
        aspectType: AspectType?,
        amount: Gpa
    ): Boolean {
        return this.kingdom.assignResources(name, aspectType, amount)
    }

    override fun progress() {
        this.kingdom.progress()
        for (quest in activeQuests) {
            quest.progress()
            // Quests at duration 0 are also recorded here without being removed from activeQuests.
            if (quest.duration == 0) {
                completedQuests.add(quest)
            }
        }
    }
}
