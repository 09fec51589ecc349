/*
 * Holds three Double factors for development, order and people, each defaulting to 1.0.
 */
package hu.selreto.prosperity.model.dataClasses

data class AspectLevelDopModifier(
    val development: Double = 1.0,
    val order: Double = 1.0,
    val people: Double = 1.0
)
