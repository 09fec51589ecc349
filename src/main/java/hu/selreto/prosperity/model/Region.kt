/*
 * Models one region whose aspect levels are folded into a three-part DOP score (development,
 * order, people), which sets the region's gold, power and agents limits, production and level-up
 * rewards. Each progress() call ages and retires events, advances every aspect, and recomputes the
 * weighted DOP, the region level and the quality. It may then start one event and rebuilds the
 * limit and production figures from the DOP plus the active event effects. Events are chosen from
 * a second, unweighted per-group average: the strictly largest component picks the target aspect,
 * and the gap between the largest and smallest components picks the event type. Expired events
 * stay in a recent list that blocks an identical event on the same target.
 */
package hu.selreto.prosperity.model

import hu.selreto.prosperity.model.dataClasses.AspectContribution
import hu.selreto.prosperity.model.dataClasses.AspectLevelDopModifier
import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.dataClasses.DopLevelUp
import hu.selreto.prosperity.model.dataClasses.Event
import hu.selreto.prosperity.model.dataClasses.EventEffect
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.dataClasses.Lpr
import hu.selreto.prosperity.model.dataClasses.LprDop
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.DopEnum
import hu.selreto.prosperity.model.enums.EventType
import hu.selreto.prosperity.model.enums.RegionType
import hu.selreto.prosperity.model.helpers.AspectGroups
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.helpers.Quality
import hu.selreto.prosperity.model.interfaces.IProgress
import kotlin.math.floor

class Region (
    val type: RegionType,
    val aspects: Map<AspectType, Aspect>,
    private val quality: Quality,
    private val aspectGroups: AspectGroups,
): IProgress {

    /**
     * Per-aspect multipliers that calculateDop applies to an aspect's level for each of the three
     * DOP components. An aspect type absent from this map falls back to a multiplier of 1.0 for
     * all three.
     */
    private val aspectLevelToDopContribution: Map<AspectType, AspectLevelDopModifier?> = mapOf(
        AspectType.INDUSTRY to AspectLevelDopModifier(2.0, 0.6, 0.3),
        AspectType.AGRICULTURE to AspectLevelDopModifier(2.0, 0.3, 0.6),
        AspectType.INTRIGUE to AspectLevelDopModifier(0.6, 2.0, 0.3),
        AspectType.MILITARY to AspectLevelDopModifier(0.3, 2.0, 0.6),
        AspectType.CULTURE to AspectLevelDopModifier(0.6, 0.3, 2.0),
        AspectType.RELIGION to AspectLevelDopModifier(0.3, 0.6, 2.0),
        AspectType.TRADE to AspectLevelDopModifier(2.0, 0.6, 0.6),
        AspectType.LAW to AspectLevelDopModifier(0.6, 2.0, 0.6),
        AspectType.TAXES to AspectLevelDopModifier(0.6, 0.6, 2.0),
    )
    /**
     * For each aspect type, names the primary DOP component and the secondary ones;
     * createEventEffect writes event values into exactly those components. Each entry lines up
     * with determineEventTarget's ranking: the primary is the strictly largest main-DOP component,
     * and the secondary list holds the runner-up, or both remaining components when they tie.
     */
    private val aspectTypesToAspectContribution: Map<AspectType, AspectContribution?> = mapOf(
        AspectType.INDUSTRY to  AspectContribution(DopEnum.DEVELOPMENT, listOf(DopEnum.ORDER)),
        AspectType.AGRICULTURE to AspectContribution(DopEnum.DEVELOPMENT, listOf(DopEnum.PEOPLE)),
        AspectType.INTRIGUE to AspectContribution(DopEnum.ORDER, listOf(DopEnum.DEVELOPMENT)),
        AspectType.MILITARY to AspectContribution(DopEnum.ORDER, listOf(DopEnum.PEOPLE)),
        AspectType.CULTURE to AspectContribution(DopEnum.PEOPLE, listOf(DopEnum.DEVELOPMENT)),
        AspectType.RELIGION to AspectContribution(DopEnum.PEOPLE, listOf(DopEnum.ORDER)),
        AspectType.TRADE to AspectContribution(DopEnum.DEVELOPMENT, listOf(DopEnum.ORDER, DopEnum.PEOPLE)),
        AspectType.LAW to AspectContribution(DopEnum.ORDER, listOf(DopEnum.DEVELOPMENT, DopEnum.PEOPLE)),
        AspectType.TAXES to AspectContribution(DopEnum.PEOPLE, listOf(DopEnum.DEVELOPMENT, DopEnum.ORDER)),
    )
    /**
     * Maps each event type to the values createEventEffect reads as primary and secondary. A type
     * missing from the map is treated as EventEffect(0,0).
     */
    private val eventTypeToEventEffect: Map<EventType, EventEffect?> = mapOf(
        EventType.IMPROVING to EventEffect(1,0),
        EventType.FLOURISHING to EventEffect(2,0),
        EventType.PROSPEROUS to EventEffect(3,0),
        EventType.BOOMING to EventEffect(3,-1),
        EventType.OVERGROWING to EventEffect(4,-2),
        EventType.COLLAPSED to EventEffect(-2, -3),
    )

    /**
     * Only these events feed eventEffect, and createEvent keeps at most one per target aspect.
     */
    val activeEvents = mutableListOf<Event>()
    /**
     * Kotlin runs property initializers top to bottom, so this must stay below activeEvents, which
     * it reads. At construction the list is empty, so no effect is added.
     */
    private var eventEffect: Dop = sumActiveEventEffects()
    /**
     * Retired events are kept here until their own duration runs out, so createEvent does not
     * recreate the same type on the same target straight away.
     */
    private val recentEvents = mutableListOf<Event>()
    /**
     * The weighted DOP without event effects; the level, quality and level-up flags all use this
     * value.
     */
    var currentDop = calculateDop()
    /**
     * Depends on currentDop and eventEffect above, and calculateCurrentLimits and
     * calculateCurrentProduction below read it, so the declaration order must be kept.
     */
    private var lprDop = updateLprDop(currentDop, eventEffect)

    /**
     * Until the first progress(), this holds DopLevelUp's default flags, which decide whether
     * produceResources adds rewards.
     */
    private var dopLevelUp = DopLevelUp()
    private var previousDop = currentDop
    private var level = calculateRegionLevel(currentDop)
    
    var currentlyAssigned = calculateCurrentlyAssigned()
    var currentLimits = calculateCurrentLimits()
    /**
     * Base production without level-up rewards; produceResources adds the rewards on top.
     */
    var currentProduction = calculateCurrentProduction()
    var qualityType = quality.determine(level)
    
    /**
     * Weighted average of aspect levels: each aspect adds floor(multiplier × level) to each
     * component, then each sum is divided by the number of aspects and floored again. Example: one
     * aspect at level 7 with multipliers 2.0 and 0.3 adds 14 and 2 to those components; with two
     * aspects, a component sum of 15 becomes floor(7.5) = 7.
     */
    private fun calculateDop(): Dop {
        var development = 0.0
        var order = 0.0
        var people = 0.0
        
        aspects.forEach {(type, aspect) ->
            val aspectLevel = aspect.level
            val aspectContribution = aspectLevelToDopContribution[type]

            development += floor((aspectContribution?.development ?: 1.0) * aspectLevel)
            order += floor((aspectContribution?.order ?: 1.0) * aspectLevel)
            people += floor((aspectContribution?.people ?: 1.0) * aspectLevel)
        }

        // With no aspects this is 0.0 / 0, which gives NaN, and toInt() below turns NaN into 0.
        development /= aspects.size
        order /= aspects.size
        people /= aspects.size

        development = floor(development)
        order = floor(order)
        people = floor(people)
        
        return Dop(development.toInt(),order.toInt(),people.toInt())
    }

    /**
     * Adds the summed event effects to each base component, then lets calculateLpr turn each pair
     * into a limit, production and reward. The base value alone still decides whether the
     * component is in range.
     */
    private fun updateLprDop(current: Dop, eventEffectSum: Dop): LprDop {
        val totalDevelopment = current.development + eventEffectSum.development
        val totalOrder = current.order + eventEffectSum.order
        val totalPeople = current.people + eventEffectSum.people

        val development = calculateLpr(current.development, totalDevelopment, DopEnum.DEVELOPMENT)
        val order = calculateLpr(current.order,totalOrder, DopEnum.ORDER)
        val people = calculateLpr(current.people,totalPeople, DopEnum.PEOPLE)
        
        return LprDop(development, order, people)
    }

    /**
     * Folds the effects of activeEvents together with Dop's plus operator. recentEvents are left
     * out, so retired events stop counting.
     */
    private fun sumActiveEventEffects(): Dop {
        var dop = Dop(0,0,0)
        activeEvents.forEach {
            dop += it.effect
        }
        return dop
    }

    // Only base levels 1..16 yield production, limit and reward
    private fun calculateLpr(baseLevel: Int, levelWithEvents: Int, whichFromDop: DopEnum): Lpr {
        var production: Int
        var limit: Int
        var reward: Int

        // Outside 1..16, the base level zeroes all three values even if event effects would lift
        // the total into range.
        if (baseLevel in 1..16) {
            when (whichFromDop) {
                DopEnum.DEVELOPMENT -> {
                    // Limit and production use the value with event effects; reward uses the base
                    // level alone. Example: DEVELOPMENT base 4 with +2 from events gives limit 6,
                    // production 12, reward 6.
                    limit = levelWithEvents
                    production = levelWithEvents * 2
                    reward = (baseLevel - 1) * 2
                }
                DopEnum.ORDER -> {
                    // Integer division truncates: an ORDER total of 7 gives limit 3 and production
                    // 7, and a base of 7 gives reward 6.
                    limit = levelWithEvents / 2
                    production = levelWithEvents
                    reward = baseLevel - 1
                }
                DopEnum.PEOPLE -> {
                    // A PEOPLE total of 9 gives limit 3 and production 4, and a base of 7 gives
                    // reward (7 − 1) / 2 = 3.
                    limit = levelWithEvents / 3
                    production = levelWithEvents / 2
                    reward = (baseLevel - 1) / 2
                }
                else -> {
                    limit = 0
                    production = 0
                    reward = 0
                }
            }
        }
        else {
            limit = 0
            production = 0
            reward = 0
        }

        return Lpr(limit = limit, production = production, reward = reward)
    }

    // Marks each DOP component that rose compared to the previous one
    private fun didDopLevelledUp(current: Dop, previous: Dop) : DopLevelUp{
        // Components that stayed equal or fell are false, so only growth earns rewards in
        // produceResources.
        val result = current - previous
        val development = result.development > 0
        val order = result.order > 0
        val people = result.people > 0

        return DopLevelUp(development, order, people)
    }

    /**
     * Unweighted average per aspect group, used only for event selection. Each aspect's raw level
     * goes to the first group, in development, order, people sequence, that contains its type, and
     * an aspect in no group throws. Each sum is divided by that group's configured size, not by
     * the number of aspects found, then floored. Example: a development group of size 3 with
     * levels 4, 5 and 6 gives 15 / 3 = 5.
     */
    private fun calculateMainDop(): Dop {
        var development = 0.0
        var order = 0.0
        var people = 0.0

        aspects.forEach {(type, aspect) ->
            val level = aspect.level
            when(type){
                in aspectGroups.developmentAspects -> development += level
                in aspectGroups.orderAspects -> order += level
                in aspectGroups.peopleAspects -> people += level
                else -> throw Exception("Invalid aspect in calculateMainDop")
            }
        }

        development /=  aspectGroups.developmentAspects.size
        order /= aspectGroups.orderAspects.size
        people /= aspectGroups.peopleAspects.size

        development = floor(development)
        order = floor(order)
        people = floor(people)

        return Dop(development.toInt(), order.toInt(), people.toInt())
    }

    /**
     * Picks the aspect whose contribution has the strictly largest component as primary and the
     * runner-up as secondary, or both others when they tie. compareValues on Int yields −1, 0 or
     * 1. Any tie for the largest component, including all three equal, returns null and so blocks
     * events. Example: Dop(5, 3, 4) has development > people > order and yields AGRICULTURE.
     */
    private fun determineEventTarget(dop: Dop): AspectType? {
        val developmentToOrder = compareValues(dop.development, dop.order)
        val orderToPeople = compareValues(dop.order, dop.people)
        val peopleToDevelopment = compareValues(dop.people, dop.development)

        return when(developmentToOrder){
            -1 -> when(orderToPeople){
                -1 -> AspectType.RELIGION
                1 -> when(peopleToDevelopment){
                    -1 -> AspectType.INTRIGUE
                    // Development and people tie below order, so both become secondary, matching
                    // LAW's contribution.
                    0 -> AspectType.LAW
                    1 -> AspectType.MILITARY
                    else -> null
                }
                else -> null
            }
            0 -> when(orderToPeople){
                -1 -> AspectType.TAXES
                else -> null
            }
            1 -> when(orderToPeople){
                -1 -> when(peopleToDevelopment){
                    -1 -> AspectType.AGRICULTURE
                    1 -> AspectType.CULTURE
                    else -> null
                }
                0 -> AspectType.TRADE
                1 -> AspectType.INDUSTRY
                else -> null
            }
            else -> null
        }
    }

    /**
     * The event type follows the spread between the largest and smallest components: spreads 1 to
     * 5 map one to one, and 6 up to levelCap collapses. No spread, or a spread of 6 or more that
     * exceeds levelCap, gives null. Example: Dop(5, 3, 4) has spread 2, which is FLOURISHING; with
     * levelCap 16, a spread of 9 is COLLAPSED.
     */
    private fun determineEventType(dop: Dop, levelCap: Int): EventType? {
        val dopValues = listOf(dop.development, dop.order, dop.people)
        val smallestDopValue = dopValues.minOrNull() ?: 1
        val largestDopValue = dopValues.maxOrNull() ?: 1

        if (largestDopValue == smallestDopValue){
            return null
        }
        return when(largestDopValue - smallestDopValue){
            1 -> EventType.IMPROVING
            2 -> EventType.FLOURISHING
            3 -> EventType.PROSPEROUS
            4 -> EventType.BOOMING
            5 -> EventType.OVERGROWING
            in 6..levelCap -> EventType.COLLAPSED
            else -> null
        }
    }

    /**
     * Starts from Dop(), writes the event's primary value into the contribution's primary
     * component, then its secondary value into each secondary component; other components keep
     * Dop()'s defaults. Secondaries are written last, so a component listed in both places ends
     * with the secondary value. The DEVELOPMENT fallback contribution in createEvent is such a
     * case.
     */
    private fun createEventEffect(type: EventType, aspectContribution: AspectContribution): Dop{
        val dop = Dop()
        val eventEffectTypes = eventTypeToEventEffect[type] ?: EventEffect(0,0)

        when (aspectContribution.primary) {
            DopEnum.DEVELOPMENT -> dop.development = eventEffectTypes.primary
            DopEnum.ORDER -> dop.order = eventEffectTypes.primary
            DopEnum.PEOPLE -> dop.people = eventEffectTypes.primary
            else -> {}
        }

        for (dopEnum in aspectContribution.secondary){
            when (dopEnum){
                DopEnum.DEVELOPMENT -> dop.development = eventEffectTypes.secondary
                DopEnum.ORDER -> dop.order = eventEffectTypes.secondary
                DopEnum.PEOPLE -> dop.people = eventEffectTypes.secondary
                else -> {}
            }
        }
        return dop
    }

    /**
     * Tries to start one event per call, using calculateMainDop rather than the weighted DOP. An
     * event is added only when a target exists, the spread yields a type, the target has no active
     * event, and no recent event has the same type and target. The new event records the aspect's
     * current level. Returns false when nothing is added.
     */
    private fun createEvent(): Boolean {
        val mainDop = calculateMainDop()

        val aspectType = determineEventTarget(mainDop) ?: return false
        val aspect = aspects[aspectType]
        val aspectContribution = aspectTypesToAspectContribution[aspectType]

        // An aspect type missing from aspects falls back to a level cap of 16 here and to level 1
        // below.
        val eventType = determineEventType(mainDop, aspect?.levelCap ?: 16)

        val currentEvent = activeEvents.find { it.target == aspectType }
        val isFree = currentEvent == null
        val isRecentEventDuplicate = recentEvents.find {
            it.type == eventType && it.target == aspectType
        }

        if(eventType != null && isFree && isRecentEventDuplicate == null){
            val aspectLevel = aspect?.level ?: 1
            val eventEffect = createEventEffect(eventType, aspectContribution ?: AspectContribution(DopEnum.DEVELOPMENT,
                listOf(DopEnum.DEVELOPMENT)))
            val event = Event(
                target = aspectType,
                type = eventType,
                level = aspectLevel,
                effect= eventEffect,
                aspectContribution= aspectContribution ?: AspectContribution(DopEnum.DEVELOPMENT, listOf(DopEnum.DEVELOPMENT)),
                progress= Progress()
            )

            // MutableList.add returns true here, so an added event reports true.
            return activeEvents.add(event)
        }
        return false
    }

    /**
     * Recent events are aged and pruned before this tick's expired active events join them, so a
     * newly retired event is not aged in the same call. Each active event that reaches duration 0
     * is copied into recentEvents with an effect of Dop() and a fresh Progress(). Removal waits
     * until after the loop, because removing from the list inside its own forEach would break the
     * iteration.
     */
    private fun progressAndRemoveEvents(){
        recentEvents.forEach{
            it.progress()
        }
        recentEvents.removeAll { it.duration == 0 }

        activeEvents.forEach{
            it.progress()
            if (it.duration == 0){
                val recentEvent = Event(
                    target = it.target,
                    type = it.type,
                    level = it.level,
                    effect = Dop(),
                    aspectContribution= it.aspectContribution,
                    progress= Progress(),
                )
                recentEvents.add(recentEvent)
            }
        }
        activeEvents.removeAll { it.duration == 0 }
    }

    /**
     * Gold, power and agents come from the current production values, plus each component's reward
     * when didDopLevelledUp flagged that component in the last progress(). Example: a development
     * base rising from 3 to 4 with no event effect gives gold 8 + 6 = 14.
     */
    fun produceResources(): Gpa {
        var production = Gpa(
            gold =  lprDop.development.production,
            power =  lprDop.order.production,
            agents = lprDop.people.production,
        );
        if (dopLevelUp.development) { production.gold += lprDop.development.reward }
        if (dopLevelUp.order) { production.power += lprDop.order.reward }
        if (dopLevelUp.people) { production.agents += lprDop.people.reward }
        return production
    }

    /**
     * Sums every aspect's assigned Gpa with Gpa's plus.
     */
    fun calculateCurrentlyAssigned(): Gpa{
        var currentlyAssigned = Gpa()

        aspects.forEach{
            currentlyAssigned = currentlyAssigned.plus(it.value.assigned)
        }

        return currentlyAssigned
    }

    private fun calculateCurrentLimits(): Gpa{
        val limits = Gpa()
        limits.gold = lprDop.development.limit
        limits.power = lprDop.order.limit
        limits.agents = lprDop.people.limit
        return limits
    }

    private fun calculateCurrentProduction(): Gpa{
        val production = Gpa()
        production.gold = lprDop.development.production
        production.power = lprDop.order.production
        production.agents = lprDop.people.production
        return production
    }

    /**
     * Integer mean of the three components, truncated: Dop(5, 3, 3) gives 11 / 3 = 3.
     */
    private fun calculateRegionLevel(dop: Dop): Int{
        return (dop.development+dop.order+dop.people)/3
    }

    /**
     * Refreshes currentlyAssigned from the aspects first, because progress() resets it to an empty
     * Gpa. Each resource must then stay within its limit after adding amount, and all three must
     * pass. Example: a power limit of 3 with 2 assigned accepts 1 more but rejects 2.
     */
    fun isResourceAssignable(amount: Gpa): Boolean {
        this.currentlyAssigned = this.calculateCurrentlyAssigned()
        val goldIsAssignable = lprDop.development.limit - (this.currentlyAssigned.gold + amount.gold) >= 0
        val powerIsAssignable = lprDop.order.limit - (this.currentlyAssigned.power + amount.power) >= 0
        val agentsIsAssignable = lprDop.people.limit - (this.currentlyAssigned.agents + amount.agents) >= 0
        return goldIsAssignable && powerIsAssignable && agentsIsAssignable
    }

    /**
     * Each tick runs in this order: retire and age events, save the previous DOP, and advance the
     * aspects. It then recomputes the DOP, level and quality from the new aspect levels.
     * createEvent runs before the effects are summed, so a new event already shapes this tick's
     * limits and production.
     */
    override fun progress() {
        this.progressAndRemoveEvents()

        previousDop = currentDop
        aspects.forEach{
            it.value.progress()
        }
        currentDop = calculateDop()
        level = calculateRegionLevel(currentDop)
        qualityType = quality.determine(level)
        createEvent()

        eventEffect = sumActiveEventEffects()
        lprDop = updateLprDop(currentDop, eventEffect)
        currentLimits = calculateCurrentLimits()
        currentProduction = calculateCurrentProduction()
        // Cleared rather than recomputed; isResourceAssignable rebuilds it from the aspects when
        // asked.
        currentlyAssigned = Gpa()
        // Compares base DOP values without event effects, so events alone never trigger rewards.
        dopLevelUp = didDopLevelledUp(currentDop, previousDop)
    }
}
