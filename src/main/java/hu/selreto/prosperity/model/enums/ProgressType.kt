/*
 * Selects the rule Progress.pointsForNextLevel applies; Quest uses QUEST for every quest.
 */
package hu.selreto.prosperity.model.enums

enum class ProgressType {
    QUICK, NORMAL, LONG, QUEST
}
