/*
 * Holds a primary and a secondary Int value, with no defaults.
 */
package hu.selreto.prosperity.model.dataClasses

data class EventEffect(
    val primary: Int,
    val secondary: Int
)
