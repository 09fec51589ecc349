/*
 * Splits the nine AspectType values into three disjoint sets of three, one each for development,
 * order and people; each instance builds its own sets.
 */
package hu.selreto.prosperity.model.helpers

import hu.selreto.prosperity.model.enums.AspectType

class AspectGroups {

    val developmentAspects: Set<AspectType> = setOf(
            AspectType.AGRICULTURE, AspectType.INDUSTRY, AspectType.TRADE
    )

    val orderAspects: Set<AspectType>  = setOf(
            AspectType.MILITARY, AspectType.LAW, AspectType.INTRIGUE
    )

    val peopleAspects: Set<AspectType> = setOf(
            AspectType.CULTURE, AspectType.RELIGION, AspectType.TAXES
    )
}
