/*
 * Holds one Boolean flag each for development, order and people, all false by default.
 */
package hu.selreto.prosperity.model.dataClasses

data class DopLevelUp (
    val development: Boolean = false,
    val order: Boolean = false,
    val people: Boolean = false
)
