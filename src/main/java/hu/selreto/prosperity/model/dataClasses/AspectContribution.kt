/*
 * Pairs one primary DopEnum value with a list of secondary DopEnum values.
 */
package hu.selreto.prosperity.model.dataClasses

import hu.selreto.prosperity.model.enums.DopEnum

data class AspectContribution(
    val primary: DopEnum,
    val secondary: List<DopEnum>,
)
