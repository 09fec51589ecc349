/*
 * Holds three mutable Int counts with componentwise plus and minus that each return a new Dop.
 */
package hu.selreto.prosperity.model.dataClasses

data class Dop(
    var development: Int = 0,
    var order: Int = 0,
    var people: Int = 0,
) {
    /**
     * Neither operand changes, and fields may go negative, e.g. Dop(1,0,0) - Dop(3,0,0) has
     * development -2.
     */
    operator fun minus(b: Dop): Dop {
        return Dop(
            this.development - b.development,
            this.order - b.order,
            this.people - b.people
        )
    }

    operator fun plus(b: Dop): Dop {
        return Dop(
            this.development + b.development,
            this.order + b.order,
            this.people + b.people
        )
    }
}
