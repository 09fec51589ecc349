/*
 * Exposes one shared game to the UI as LiveData and turns the user's region, aspect and amount
 * choices into derived values. The game, the turn and assignment counters and the two selections
 * live in the companion object, so every instance of this ViewModel reads and drives the same
 * game. Changes flow through observeForever chains set up in init. A selection change copies
 * region and aspect figures into instance fields that feed the assignability flags, and each
 * amount change adds a priced delta whose write recomputes whether the kingdom can fund the
 * assignment. endTurn, assignResources and reset change the game and then republish the affected
 * fields, all through setValue, so they are meant to run on the main thread.
 */
package hu.selreto.prosperity.viewModel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import hu.selreto.prosperity.model.Aspect
import hu.selreto.prosperity.model.Game
import hu.selreto.prosperity.model.Region
import hu.selreto.prosperity.model.dataClasses.Dop
import hu.selreto.prosperity.model.dataClasses.Event
import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.GameState
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.quest.Quest

class GameViewModel : ViewModel() {
    companion object {
        /**
         * Both halves go to the Game constructor here and again in reset, so a reset game starts
         * from the same arguments.
         */
        private val gameConfig = (Gpa(350, 150, 75) to Dop(7, 7, 7))

        /**
         * Kept in the companion, so the game outlives any single ViewModel and is replaced only by
         * reset; every instance's observers read whichever game is current.
         */
        private var game = Game(gameConfig.first, gameConfig.second)

        /**
         * turnCount rises by one per endTurn and goes back to 0 in reset; resourceAssignmentCount
         * rises by one per successful assignResources and starts unset, which is read as 0.
         */
        val turnCount = MutableLiveData<Int>()
        val resourceAssignmentCount = MutableLiveData<Int>()

        /**
         * Setting either selection, even to its current value, runs the observers of every live
         * instance, and those observers skip null.
         */
        val selectedRegion = MutableLiveData<RegionName?>()
        val selectedAspect = MutableLiveData<AspectType?>()
    }

    /**
     * The last amount each amount observer saw, so that a new amount is priced only by its
     * difference from this one.
     */
    private var previousAssignAmountGold = 0
    private var previousAssignAmountPower = 0
    private var previousAssignAmountAgents = 0

    // Aspect assigned observer
    private var selectedAspectLevel: Int? = null
    /**
     * The level and cap of the selected aspect in the selected region, cached by the selection
     * observers for determineIsAssignable; null when nothing matches.
     */
    private var selectedAspectLevelCap: Int? = null

    // The observers of the shared selections, removed again in onCleared
    private lateinit var regionObserver: Observer<RegionName?>
    private lateinit var aspectObserver: Observer<AspectType?>

    val gameState = MutableLiveData<GameState>()

    val activeQuests = MutableLiveData<List<Quest>>()
    /**
     * Holds the kingdom's own region map as returned by the game, and updateData sets it again
     * after each turn.
     */
    val regions = MutableLiveData<Map<RegionName, Region>>()

    /* Data of the kingdom */
    val treasuryGold = MutableLiveData<Int>()
    val treasuryPower = MutableLiveData<Int>()
    val treasuryAgents = MutableLiveData<Int>()

    val goldProduction = MutableLiveData<Int>()
    val powerProduction = MutableLiveData<Int>()
    val agentsProduction = MutableLiveData<Int>()

    val developmentLevel = MutableLiveData<Int>()
    val orderLevel = MutableLiveData<Int>()
    val peopleLevel = MutableLiveData<Int>()

    /* Data of the selected region */
    val selectedRegionGoldProduction = MutableLiveData<Int>()
    val selectedRegionPowerProduction = MutableLiveData<Int>()
    val selectedRegionAgentsProduction = MutableLiveData<Int>()

    val selectedRegionAssignedGold = MutableLiveData<Int>()
    val selectedRegionAssignedPower = MutableLiveData<Int>()
    val selectedRegionAssignedAgents = MutableLiveData<Int>()

    val selectedRegionLimitGold = MutableLiveData<Int>()
    val selectedRegionLimitPower = MutableLiveData<Int>()
    val selectedRegionLimitAgents = MutableLiveData<Int>()

    val selectedRegionDevelopment = MutableLiveData<Int>()
    val selectedRegionOrder = MutableLiveData<Int>()
    val selectedRegionPeople = MutableLiveData<Int>()

    /* Data of the selected aspect */
    val selectedAspectAssignedGold = MutableLiveData<Int>()
    val selectedAspectAssignedPower = MutableLiveData<Int>()
    val selectedAspectAssignedAgents = MutableLiveData<Int>()

    val selectedAspectPosition = MutableLiveData<Int>()

    /**
     * Per-resource flags from determineIsAssignable.
     */
    val isGoldAssignable = MutableLiveData<Boolean>()
    val isPowerAssignable = MutableLiveData<Boolean>()
    val isAgentsAssignable = MutableLiveData<Boolean>()

    val isAssignmentPossible = MutableLiveData<Boolean>()

    val assignAmountGold = MutableLiveData<Int>()
    val assignAmountPower = MutableLiveData<Int>()
    val assignAmountAgents = MutableLiveData<Int>()

    /**
     * Running sums of the priced deltas; they start unset and are read as 0.
     */
    val assignmentCostGold = MutableLiveData<Int>()
    val assignmentCostPower = MutableLiveData<Int>()
    val assignmentCostAgents = MutableLiveData<Int>()

    /**
     * These lookups fall back to an empty map, Gpa() or an empty list when regions is unset, the
     * name is null or the region is missing, so views can call them before any data arrives.
     */
    fun getAspectsOfRegion(regionName: RegionName?): Map<AspectType, Aspect> = regions.value?.get(regionName)?.aspects ?: emptyMap()
    fun getAssignedOfAspect(regionName: RegionName?, aspectType: AspectType) : Gpa = regions.value?.get(regionName)?.aspects?.get(aspectType)?.assigned ?: Gpa()
    fun getActiveEventsOfRegion(regionName: RegionName?): List<Event> = regions.value?.get(regionName)?.activeEvents ?: emptyList()

    /**
     * Recomputes all three flags from the cached level and the region fields, then sets
     * isAssignmentPossible when at least one flag is true; a later cost change overwrites that
     * value.
     */
    private fun calculateIsAssignable() {
        // Are they assignable?
        isGoldAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitGold.value, selectedRegionAssignedGold.value)
        isPowerAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitPower.value, selectedRegionAssignedPower.value)
        isAgentsAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitAgents.value, selectedRegionAssignedAgents.value)

        isAssignmentPossible.value = isGoldAssignable.value == true
                || isPowerAssignable.value == true
                || isAgentsAssignable.value == true
    }

    init {
        // Runs before any observer is registered, so regions and the kingdom figures are already
        // set when the first selection arrives.
        updateData()

        /* Region changed */
        selectedRegion.observeForever(Observer<RegionName?> {
            // A null region is skipped, so clearing the selection leaves the selected-region
            // fields at their last values.
            if (it != null) {
                // Update selected region production
                selectedRegionGoldProduction.value = game.kingdom.regions[it]?.currentProduction?.gold
                selectedRegionPowerProduction.value = game.kingdom.regions[it]?.currentProduction?.power
                selectedRegionAgentsProduction.value = game.kingdom.regions[it]?.currentProduction?.agents

                // Update selected region LIMIT
                selectedRegionLimitGold.value = game.kingdom.regions[it]?.currentLimits?.gold
                selectedRegionLimitPower.value = game.kingdom.regions[it]?.currentLimits?.power
                selectedRegionLimitAgents.value = game.kingdom.regions[it]?.currentLimits?.agents

                // Update selected region Development levels
                selectedRegionDevelopment.value = game.kingdom.regions[it]?.currentDop?.development
                selectedRegionOrder.value = game.kingdom.regions[it]?.currentDop?.order
                selectedRegionPeople.value = game.kingdom.regions[it]?.currentDop?.people

                // An aspect that stays selected is read again from this region
                selectedAspectLevel = game.kingdom.regions[it]?.aspects?.get(selectedAspect.value)?.level
                selectedAspectLevelCap = game.kingdom.regions[it]?.aspects?.get(selectedAspect.value)?.levelCap
                // Called after the level cache is refreshed, so the aspect figures match the new
                // region; with no aspect selected it writes nothing.
                updateAspectAssigned()

                // Writing the region totals fires the region assigned observers below, which
                // update single flags; calculateIsAssignable then redoes all three and the
                // combined flag.
                updateRegionCurrentlyAssigned()
                calculateIsAssignable()
            }
        }.also { regionObserver = it })

        /* Aspect changed */
        selectedAspect.observeForever(Observer<AspectType?> {
            // The level cache changes only when a region is selected and present, otherwise the
            // previous cache stays.
            if (it != null) {
                updateAspectAssigned()

                val regionName = selectedRegion.value
                if (regionName != null) {
                    val region = game.kingdom.regions[regionName]
                    if (region != null) {
                        selectedAspectLevel = region.aspects[it]?.level
                        selectedAspectLevelCap = region.aspects[it]?.levelCap

                        calculateIsAssignable()
                    }
                }
            }
        }.also { aspectObserver = it })

        /* Region assigned observers */
        selectedRegionAssignedGold.observeForever {
            // Updates only its own resource flag; isAssignmentPossible is left to
            // calculateIsAssignable and the cost observers.
            isGoldAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitGold.value, it)
        }
        selectedRegionAssignedPower.observeForever {
            isPowerAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitPower.value, it)
        }
        selectedRegionAssignedAgents.observeForever {
            isAgentsAssignable.value = determineIsAssignable(selectedAspectLevelCap, selectedAspectLevel, selectedRegionLimitAgents.value, it)
        }

        /* Assign amount observers */
        assignAmountGold.observeForever {
            // Priced on the change, with null counted as 0: going from 0 to 5 prices 5, then going
            // to 3 prices -2, and each result is added to the running totals.
            val cost = game.kingdom.calculateGoldAssignmentCost((it ?: 0) - previousAssignAmountGold)

            previousAssignAmountGold = it ?: 0
            // The cost may touch all three resources, and each of these writes fires its cost
            // observer, so one amount change recomputes isAssignmentPossible up to three times.
            assignmentCostGold.value = (assignmentCostGold.value ?: 0) + cost.gold
            assignmentCostPower.value = (assignmentCostPower.value ?: 0) + cost.power
            assignmentCostAgents.value = (assignmentCostAgents.value ?: 0) + cost.agents
        }

        assignAmountPower.observeForever {
            // Same delta pricing as for gold, using the power cost function, with the result added
            // to all three totals.
            val cost = game.kingdom.calculatePowerAssignmentCost((it ?: 0) - previousAssignAmountPower)

            previousAssignAmountPower = it ?: 0
            assignmentCostGold.value = (assignmentCostGold.value ?: 0) + cost.gold
            assignmentCostPower.value = (assignmentCostPower.value ?: 0) + cost.power
            assignmentCostAgents.value = (assignmentCostAgents.value ?: 0) + cost.agents
        }

        assignAmountAgents.observeForever {
            val cost = game.kingdom.calculateAgentAssignmentCost((it ?: 0) - previousAssignAmountAgents)

            previousAssignAmountAgents = it ?: 0
            assignmentCostGold.value = (assignmentCostGold.value ?: 0) + cost.gold
            assignmentCostPower.value = (assignmentCostPower.value ?: 0) + cost.power
            assignmentCostAgents.value = (assignmentCostAgents.value ?: 0) + cost.agents
        }

        /* Assignment cost observers */
        assignmentCostGold.observeForever {
            // Each cost change overwrites isAssignmentPossible with the funds check, replacing the
            // value calculateIsAssignable set. The check prices the three amounts itself.
            isAssignmentPossible.value = game.kingdom.requiredFundsForAssignment(Gpa(assignAmountGold.value ?: 0, assignAmountPower.value ?: 0, assignAmountAgents.value ?: 0))
        }
        assignmentCostPower.observeForever {
            isAssignmentPossible.value = game.kingdom.requiredFundsForAssignment(Gpa(assignAmountGold.value ?: 0, assignAmountPower.value ?: 0, assignAmountAgents.value ?: 0))
        }
        assignmentCostAgents.observeForever {
            isAssignmentPossible.value = game.kingdom.requiredFundsForAssignment(Gpa(assignAmountGold.value ?: 0, assignAmountPower.value ?: 0, assignAmountAgents.value ?: 0))
        }
    }

    /**
     * Only the two observers on the companion selections are removed, since the companion would
     * otherwise keep referencing this instance after it is cleared.
     */
    override fun onCleared() {
        selectedRegion.removeObserver(regionObserver)
        selectedAspect.removeObserver(aspectObserver)
    }

    /**
     * Delegates to the game and returns its result. Only on success are the selected aspect, the
     * selected region's totals and the treasury republished and the shared counter raised, and a
     * null name or aspect matches a null selection in the comparisons.
     */
    fun assignResources(name: RegionName?, aspectType: AspectType?, amount: Gpa): Boolean {
        val result = game.assignResources(name, aspectType, amount)

        if (result) {
            // If region & aspect assigned data changed
            if (selectedRegion.value == name && selectedAspect.value == aspectType) {
                updateAspectAssigned()
            }

            // If region data changed
            if (selectedRegion.value == name) {
                updateRegionCurrentlyAssigned()
            }

            // If treasury data changed
            updateTreasury()

            // The counter starts unset, so the first success sets it to 1.
            resourceAssignmentCount.value = (resourceAssignmentCount.value ?: 0) + 1
        }

        return result
    }

    /**
     * True only when cap, level and limit are all above 0, assigned is at least 0, the level is
     * below its cap and assigned is below the limit, and any null fails. Example: cap 3, level 2,
     * limit 10 and assigned 9 give true, while assigned 10 or level 0 give false.
     */
    private fun determineIsAssignable(aspectLevelCap: Int?, aspectLevel: Int?, regionLimit: Int?, regionAssigned: Int?) =
            (aspectLevelCap ?: -1) > 0 && (aspectLevel ?: -1) > 0 && (regionLimit ?: -1) > 0 && (regionAssigned ?: -1) >= 0 && (aspectLevelCap ?: -1) > (aspectLevel ?: 0) && (regionLimit ?: -1) > (regionAssigned ?: 0)

    /**
     * With either selection null nothing is written, and a missing region or aspect writes nulls.
     */
    private fun updateAspectAssigned() {
        val region = selectedRegion.value
        val aspect = selectedAspect.value

        if (region != null && aspect != null) {
            val assigned = game.kingdom.regions[region]?.aspects?.get(aspect)?.assigned

            selectedAspectAssignedGold.value = assigned?.gold
            selectedAspectAssignedPower.value = assigned?.power
            selectedAspectAssignedAgents.value = assigned?.agents
        }
    }

    /**
     * Writing these totals fires the region assigned observers registered in init.
     */
    private fun updateRegionCurrentlyAssigned() {
        val region = selectedRegion.value

        if (region != null) {
            val assigned = game.kingdom.regions[region]?.currentlyAssigned

            selectedRegionAssignedGold.value = assigned?.gold
            selectedRegionAssignedPower.value = assigned?.power
            selectedRegionAssignedAgents.value = assigned?.agents
        }
    }

    private fun updateTreasury() {
        treasuryGold.value = game.kingdom.treasury.gold
        treasuryPower.value = game.kingdom.treasury.power
        treasuryAgents.value = game.kingdom.treasury.agents
    }

    /**
     * Sums current production over all regions into kingdom totals.
     */
    private fun updateProduction() {
        var tmpGold = 0
        var tmpPower = 0
        var tmpAgents = 0

        for (region in game.kingdom.regions) {
            tmpGold += region.value.currentProduction.gold
            tmpPower += region.value.currentProduction.power
            tmpAgents += region.value.currentProduction.agents
        }

        goldProduction.value = tmpGold
        powerProduction.value = tmpPower
        agentsProduction.value = tmpAgents
    }

    /**
     * Averages each level over the regions with integer division, so 7, 8 and 8 over three regions
     * give 7; the region count is the divisor, so at least one region is expected.
     */
    private fun updateKingdomLevels() {
        var tmpDevelopment = 0
        var tmpOrder = 0
        var tmpPeople = 0

        for (region in game.kingdom.regions) {
            tmpDevelopment += region.value.currentDop.development
            tmpOrder += region.value.currentDop.order
            tmpPeople += region.value.currentDop.people
        }

        developmentLevel.value = tmpDevelopment / game.kingdom.regions.size
        orderLevel.value = tmpOrder / game.kingdom.regions.size
        peopleLevel.value = tmpPeople / game.kingdom.regions.size
    }

    /**
     * The two selection updates at the end write nothing while their selections are null.
     */
    fun updateData() {
        activeQuests.value = game.getActiveQuests()
        regions.value = game.kingdom.regions
        gameState.value = game.state

        updateTreasury()
        updateProduction()
        updateKingdomLevels()
        updateAspectAssigned()
        updateRegionCurrentlyAssigned()
    }

    /**
     * Advances the game first, so the republished data and the re-dispatched selections below
     * reflect the new turn.
     */
    fun endTurn() {
        game.progress()

        // Update Game
        updateData()

        // Update selected region EVENTS
        if (selectedRegion.value != null) {
            // Assigning the value to itself re-dispatches it, so the observers reload the region
            // fields from the progressed game; the region goes first because its observer also
            // reloads the aspect level.
            selectedRegion.value = selectedRegion.value
        }

        if (selectedAspect.value != null) {
            selectedAspect.value = selectedAspect.value
        }

        turnCount.value = (turnCount.value ?: 0) + 1
    }

    /**
     * Replaces the shared game for every instance and clears both selections; the observers skip
     * null, and updateData is not called here.
     */
    fun reset() {
        game = Game(gameConfig.first, gameConfig.second)

        turnCount.value = 0

        selectedRegion.value = null
        selectedAspect.value = null
    }
}
