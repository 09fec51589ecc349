/*
 * Holds mutable gold, power and agents amounts with componentwise plus and minus that each return
 * a new Gpa.
 */
package hu.selreto.prosperity.model.dataClasses

data class Gpa(
    var gold: Int = 0,
    var power: Int = 0,
    var agents: Int = 0
) {
    // operator overload for the class
    operator fun plus(b: Gpa): Gpa {
        return Gpa(
            this.gold + b.gold,
            this.power + b.power,
            this.agents + b.agents,
        )
    }

    /**
     * Results may go negative, e.g. Gpa(5,0,0) - Gpa(8,0,0) has gold -3.
     */
    operator fun minus(b: Gpa): Gpa {
        return Gpa(
            this.gold - b.gold,
            this.power - b.power,
            this.agents - b.agents,
        )
    }
}
