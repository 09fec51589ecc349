/*
 * Holds limit, production and reward Ints defaulting to zero; only reward is mutable.
 */
package hu.selreto.prosperity.model.dataClasses

data class Lpr(
    val limit: Int = 0,
    val production: Int = 0,
    var reward: Int = 0,
)
