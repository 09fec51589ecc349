/*
 * Holds three mutable Lpr values, one each for development, order and people.
 */
package hu.selreto.prosperity.model.dataClasses

data class LprDop(
        var development: Lpr = Lpr(),
        var order: Lpr = Lpr(),
        var people: Lpr = Lpr()
)
