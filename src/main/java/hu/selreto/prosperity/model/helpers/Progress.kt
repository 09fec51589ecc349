/*
 * Computes the points needed for the next level from the current level and a ProgressType.
 */
package hu.selreto.prosperity.model.helpers

import hu.selreto.prosperity.model.enums.ProgressType

class Progress {

    fun pointsForNextLevel(level: Int, type: ProgressType): Int {
        // Rounds level down to a multiple of 4: level 7 gives 4, so QUICK yields 6 and QUEST
        // yields 4*5+20 = 40.
        var points = level - level % 4

        when(type) {
            ProgressType.QUICK -> points += 2
            ProgressType.NORMAL -> points += 4
            ProgressType.LONG -> points += 8
            ProgressType.QUEST -> points = (points * 5) + 20
        }

        return points
    }
}
