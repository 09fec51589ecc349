/*
 * Marks whether a game is still ongoing, won or lost.
 */
package hu.selreto.prosperity.model.enums

enum class GameState {
    ONGOING, WON, LOST
}
