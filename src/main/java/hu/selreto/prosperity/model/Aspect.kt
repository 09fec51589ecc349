/*
 * Tracks one aspect's level up to a cap, collecting resources assigned during a turn and turning
 * them into experience when progress() runs. Each turn's experience is the base amount plus
 * weighted resources, and it counts down pointsRemaining. Any surplus carries into following
 * levels. Assigned resources are cleared and the quality type is recomputed after each turn below
 * the cap.
 */
package hu.selreto.prosperity.model

import hu.selreto.prosperity.model.dataClasses.Gpa
import hu.selreto.prosperity.model.enums.ProgressType
import hu.selreto.prosperity.model.enums.QualityType
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.helpers.Quality
import hu.selreto.prosperity.model.interfaces.IProgress

class Aspect(
    var level: Int,
    val levelCap: Int,
    private val progressType: ProgressType,
    private val baseXpPerTurn: Int,
    private val quality: Quality,
    private val progress: Progress
) : IProgress {
    /**
     * Experience still needed for the next level, starting from the threshold Progress gives for
     * the starting level.
     */
    private var pointsRemaining: Int = progress.pointsForNextLevel(level, progressType)
    var assigned: Gpa = Gpa()
        private set
    var qualityType: QualityType = quality.determine(level)

    fun assignResources(amount: Gpa): Boolean {
        val isValid = (amount.gold >= 0 && amount.power >= 0 && amount.agents >= 0)
        // Together with isValid, this requires every field to be non-negative and at least one to
        // be positive.
        val isNonZero = !(amount.gold <= 0 && amount.power <= 0 && amount.agents <= 0)
        val isValidLevel = level < levelCap

        if (isValid && isNonZero && isValidLevel) {
            assigned += amount
            return true
        }

        return false
    }

    private fun resourcesToXp(resources: Gpa): Int {
        // Agents weigh most: Gpa(2, 1, 1) gives 2 + 3 + 7 = 12 experience.
        return (resources.gold * 1) +
                (resources.power * 3) +
                (resources.agents * 7)
    }

    private fun calculateProgress(): Int {
        return baseXpPerTurn + resourcesToXp(assigned)
    }

    /**
     * The argument is a zero or negative overshoot, so negating it gives the surplus. With 10
     * needed and 15 gained, remainder -5 raises the level and subtracts 5 from the next threshold.
     * If that also reaches zero, it recurses until the cap stops it.
     */
    private fun levelUp(extraXpFromPreviousLevel: Int) {
        var extra = extraXpFromPreviousLevel
        if (extra < 0) {
            extra = -1 * extra
        }
        this.level += 1
        val remainder = progress.pointsForNextLevel(level, progressType) - extra
        if (remainder <= 0 && level < levelCap) {
            this.levelUp(remainder)
        } else {
            this.pointsRemaining = remainder
        }
    }

    override fun progress() {
        if (level < levelCap) {
            val xp = calculateProgress()
            val remainder = this.pointsRemaining - xp

            if (remainder <= 0) {
                this.levelUp(remainder)
            } else {
                this.pointsRemaining = remainder
            }
            // Assignments only last one turn, and they are cleared only while below the cap.
            assigned = Gpa()
            qualityType = quality.determine(level)
        }
    }
}
