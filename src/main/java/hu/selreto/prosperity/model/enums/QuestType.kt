/*
 * Distinguishes gather and prosper quests; Quest maps both to ProgressType.QUEST.
 */
package hu.selreto.prosperity.model.enums

enum class QuestType {
    GATHER, PROSPER
}
