/*
 * Holds the regions by name and one shared treasury. An assignment is checked in a fixed order:
 * the amount, the region and aspect, the treasury's funds, the region's limit and the aspect's
 * cap. Only then is it handed to the aspect. The cost is deducted only if the aspect accepts it.
 * progress() advances every region and adds its production to the treasury.
 */
package hu.selreto.prosperity.model

import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.interfaces.IProgress

class Kingdom(
    val regions: Map<RegionName, Region>
) : IProgress {

    var treasury: Gpa = Gpa()

    fun calculateGoldAssignmentCost(amount: Int): Gpa {
        // Gold assignments cost only gold, one for one.
        return Gpa(amount, 0, 0)
    }

    fun calculatePowerAssignmentCost(amount: Int): Gpa {
        return Gpa(amount, amount, 0)
    }

    fun calculateAgentAssignmentCost(amount: Int): Gpa {
        // Each agent costs 2 gold, 1 power and 1 agent. Gpa(1, 2, 1) costs 1+2+2 = 5 gold, 2+1 = 3
        // power and 1 agent.
        return Gpa(amount * 2, amount * 1, amount * 1)
    }

    fun requiredFundsForAssignment(amount: Gpa): Boolean {

        val cost = this.calculateGoldAssignmentCost(amount.gold)
            .plus(this.calculatePowerAssignmentCost(amount.power))
            .plus(this.calculateAgentAssignmentCost(amount.agents))

        // Each field is checked on its own, and spending the treasury down to exactly zero is
        // allowed.
        val enoughGold = this.treasury.gold - cost.gold >= 0
        val enoughPower = this.treasury.power - cost.power >= 0
        val enoughAgents = this.treasury.agents - cost.agents >= 0

        return (enoughGold && enoughPower && enoughAgents)
    }

    fun assignResources(
        name: RegionName?,
        aspectType: AspectType?,
        amount: Gpa
    ): Boolean {
        val isValid = (amount.gold >= 0 && amount.power >= 0 && amount.agents >= 0)
        val isNonZero = !(amount.gold <= 0 && amount.power <= 0 && amount.agents <= 0)
        var assignSuccess = false

        if (isValid && isNonZero && name != null && aspectType != null) {
            val region = this.regions[name]
            val aspect = region?.aspects?.get(aspectType)

            val isEnoughMoney = this.requiredFundsForAssignment(amount)
            // This is null when the region is missing, which is why it is compared against true.
            val isResourceAssignable = region?.isResourceAssignable(amount)
            // A missing region or aspect gives 0 < -1, which is false, so the assignment is
            // rejected.
            val isValidLevel = (aspect?.level ?: 0) < (aspect?.levelCap ?: -1)

            if (isResourceAssignable == true && isEnoughMoney && isValidLevel) {

                assignSuccess = aspect?.assignResources(amount) ?: false

                if (assignSuccess) {

                    // The cost is recomputed exactly as in requiredFundsForAssignment. It is
                    // deducted only after the aspect accepted, so a rejected assignment leaves the
                    // treasury untouched.
                    val cost = this.calculateGoldAssignmentCost(amount.gold)
                        .plus(this.calculatePowerAssignmentCost(amount.power))
                        .plus(this.calculateAgentAssignmentCost(amount.agents))
                    this.treasury.gold = this.treasury.gold - cost.gold
                    this.treasury.power = this.treasury.power - cost.power
                    this.treasury.agents = this.treasury.agents - cost.agents

                    // The region cannot be null here, because isResourceAssignable was true.
                    region!!.currentlyAssigned = region.calculateCurrentlyAssigned()
                }
            }
        }
        return assignSuccess
    }

    override fun progress() {
        for (pair in regions) {
            pair.value.progress()
            // Production is collected after that region has progressed.
            this.treasury += pair.value.produceResources()
        }
    }
}
