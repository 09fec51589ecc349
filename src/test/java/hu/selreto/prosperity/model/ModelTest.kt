/*
 * Unit tests of the game model without Android. They build regions from aspects at chosen levels
 * and check resource assignment against region limits and the treasury, aspect levelling, region
 * limits, production and events. They also cover the two-quest path to winning or losing, and the
 * quality and progress tables. The helper aspects gain XP only from assigned resources, so every
 * level change traces back to an assignment.
 */
package hu.selreto.prosperity.model

import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.EventType
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.model.enums.ProgressType
import hu.selreto.prosperity.model.enums.QualityType
import hu.selreto.prosperity.model.enums.QuestType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.enums.RegionType
import hu.selreto.prosperity.model.helpers.AspectGroups
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.helpers.Quality
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ModelTest {
    /** An aspect that gains no XP of its own, so only assigned resources move it. */
    private fun aspect(level: Int) = Aspect(level, 16, ProgressType.LONG, 0, Quality(), Progress())

    /** Development aspects at [development], order aspects at [order], people aspects at [people]. */
    private fun region(development: Int, order: Int, people: Int): Region {
        val groups = AspectGroups()
        // Every aspect type gets a level: the development group first, then the order group, and
        // any type in neither falls to the people level.
        return Region(RegionType.PLAINS, AspectType.values().associateWith {
            aspect(if (it in groups.developmentAspects) development else if (it in groups.orderAspects) order else people)
        }, Quality(), groups)
    }

    @Test
    fun assignResourcesChargesTheTreasuryOnlyWithinFundsLimitsAndLevelCap() {
        val region = region(4, 4, 4) // limits: 3 gold, 1 power, 1 agent
        // Only BEAR exists in this kingdom, which is what makes WOLF an unknown region below.
        val kingdom = Kingdom(mapOf(RegionName.BEAR to region))
        kingdom.treasury = Gpa(100, 100, 100)

        // Assigning one of each takes 4 gold, 2 power and 1 agent from the treasury, more than the
        // amounts themselves, while the aspect and the region record only the amounts assigned.
        assertTrue(kingdom.assignResources(RegionName.BEAR, AspectType.INDUSTRY, Gpa(1, 1, 1)))
        assertEquals(Gpa(96, 98, 99), kingdom.treasury)
        assertEquals(Gpa(1, 1, 1), region.aspects.getValue(AspectType.INDUSTRY).assigned)
        assertEquals(Gpa(1, 1, 1), region.currentlyAssigned)

        // over the region's limit, zero, negative, unknown region or aspect
        assertFalse(kingdom.assignResources(RegionName.BEAR, AspectType.LAW, Gpa(3, 0, 0)))
        assertFalse(kingdom.assignResources(RegionName.BEAR, AspectType.LAW, Gpa()))
        assertFalse(kingdom.assignResources(RegionName.BEAR, AspectType.LAW, Gpa(-1, 1, 0)))
        assertFalse(kingdom.assignResources(RegionName.WOLF, AspectType.LAW, Gpa(1, 0, 0)))
        assertFalse(kingdom.assignResources(RegionName.BEAR, null, Gpa(1, 0, 0)))
        // at the level cap
        region.aspects.getValue(AspectType.LAW).level = 16
        // Level 16 is the top for these aspects, so nothing more is taken for LAW.
        assertFalse(kingdom.assignResources(RegionName.BEAR, AspectType.LAW, Gpa(1, 0, 0)))
        // over the treasury
        kingdom.treasury = Gpa(1, 5, 5)
        // Two gold exceed the 1 gold left even though power and agents remain; the failed call
        // leaves the treasury and the assignments untouched, as the next two checks show.
        assertFalse(kingdom.assignResources(RegionName.BEAR, AspectType.TRADE, Gpa(2, 0, 0)))
        assertEquals(Gpa(1, 5, 5), kingdom.treasury)
        assertEquals(Gpa(1, 1, 1), region.calculateCurrentlyAssigned())
    }

    @Test
    fun aspectLevelsUpWithSurplusAndStopsAtTheCap() {
        val aspect = aspect(1) // 8 points to level 2
        aspect.assignResources(Gpa(0, 0, 3)) // 21 XP: level 2 (8), level 3 (8), 5 of 8 toward level 4
        aspect.progress()
        assertEquals(3, aspect.level)
        // Progress spends what was assigned, so the next turn starts from nothing.
        assertEquals(Gpa(), aspect.assigned)
        // The carried 5 points plus two gold stay short of 8; the single gold added on the next
        // turn reaches it.
        aspect.assignResources(Gpa(2, 0, 0))
        aspect.progress()
        assertEquals(3, aspect.level)
        aspect.assignResources(Gpa(1, 0, 0))
        aspect.progress()
        assertEquals(4, aspect.level)

        val capped = aspect(15)
        // Twenty agents are more than one level needs, but the level stops at 16 and its quality
        // reads LEGENDARY.
        capped.assignResources(Gpa(0, 0, 20))
        capped.progress()
        assertEquals(16, capped.level)
        assertEquals(QualityType.LEGENDARY, capped.qualityType)
        // At the cap, assignment is refused, and progress leaves the level at 16 and the assigned
        // amounts empty.
        assertFalse(capped.assignResources(Gpa(1, 0, 0)))
        capped.progress()
        assertEquals(16, capped.level)
        assertEquals(Gpa(), capped.assigned)
    }

    @Test
    fun regionLimitsAndProductionFollowItsLevels() {
        val region = region(4, 4, 4) // levels 3, 3, 3
        // Aspects at 4 give main levels of 3. In these cases the gold limit equals the development
        // level and gold production is twice it, as the event case below shows again at 6 and 12.
        assertEquals(Dop(3, 3, 3), region.currentDop)
        assertEquals(Gpa(3, 1, 1), region.currentLimits)
        assertEquals(Gpa(6, 3, 1), region.currentProduction)
        // The limit is inclusive: exactly (3, 1, 1) is accepted and one gold more is not.
        assertTrue(region.isResourceAssignable(Gpa(3, 1, 1)))
        assertFalse(region.isResourceAssignable(Gpa(4, 0, 0)))
        assertEquals(Gpa(6, 3, 1), region.produceResources())
    }

    @Test
    fun regionEventsTargetTypeDurationAndNoRepeat() {
        val region = region(5, 2, 3) // main levels 5, 2, 3: a spread of 3 targets agriculture
        assertEquals(Dop(3, 2, 3), region.currentDop)
        region.progress()
        val event = region.activeEvents.single()
        assertEquals(AspectType.AGRICULTURE, event.target)
        assertEquals(EventType.PROSPEROUS, event.type)
        assertEquals(Dop(3, 0, 0), event.effect)
        assertEquals(12, event.duration)
        // the event raises development from 3 to 6: limit 6, production 12
        assertEquals(Gpa(6, 1, 1), region.currentLimits)
        assertEquals(Gpa(12, 2, 1), region.currentProduction)

        // Twelve more turns use up the event's duration, and the limits fall back to their base.
        repeat(12) { region.progress() }
        assertTrue(region.activeEvents.isEmpty())
        assertEquals(Gpa(3, 1, 1), region.currentLimits)
        // After the event ends, the same event is blocked for 11 more turns and starts again on
        // the 12th.
        repeat(11) { region.progress() }
        assertTrue("no repeat while the recent one stands", region.activeEvents.isEmpty())
        region.progress()
        assertEquals(EventType.PROSPEROUS, region.activeEvents.single().type)

        region(4, 4, 4).let {
            it.progress()
            assertTrue("equal levels start no event", it.activeEvents.isEmpty())
        }
    }

    @Test
    fun gatherQuestLeadsToTheProsperQuestAndTheGameIsWon() {
        // Built with Gpa() and Dop(), the gather quest is met on the first turn and the prosper
        // quest on the second, which ends the game as WON.
        val game = Game(Gpa(), Dop())
        assertEquals(QuestType.GATHER, game.getActiveQuests().single().type)
        game.progress()
        assertEquals(QuestType.PROSPER, game.getActiveQuests().single().type)
        assertEquals(GameState.ONGOING, game.state)
        game.progress()
        assertEquals(GameState.WON, game.state)
    }

    @Test
    fun questCountsDownAndFailsWhenItRunsOut() {
        // A million gold is not gathered in one turn, so the quest only counts down.
        val game = Game(Gpa(1_000_000, 0, 0), Dop())
        val quest = game.getActiveQuests().single()
        val duration = quest.duration
        game.progress()
        assertEquals(duration - 1, quest.duration)
        assertTrue(quest.toString().contains("in ${duration - 1} turn(s)"))
        // Failing on its last turn is what loses the game; with turns left, a quest only counts
        // down.
        quest.duration = 1
        game.progress()
        assertEquals(GameState.LOST, game.state)
    }

    @Test
    fun qualityAndProgressBands() {
        val quality = Quality()
        // Levels 0 to 3 are POOR and 16 is LEGENDARY; 17, above the top level, falls back to POOR.
        assertEquals(
            listOf(QualityType.POOR, QualityType.POOR, QualityType.COMMON, QualityType.GOOD, QualityType.RARE,
                QualityType.UNIQUE, QualityType.UNIQUE, QualityType.LEGENDARY, QualityType.POOR),
            listOf(0, 3, 4, 9, 10, 13, 15, 16, 17).map { quality.determine(it) }
        )
        val progress = Progress()
        assertEquals(6, progress.pointsForNextLevel(5, ProgressType.QUICK))
        assertEquals(4, progress.pointsForNextLevel(3, ProgressType.NORMAL))
        assertEquals(16, progress.pointsForNextLevel(8, ProgressType.LONG))
        assertEquals(40, progress.pointsForNextLevel(7, ProgressType.QUEST))
    }
}
