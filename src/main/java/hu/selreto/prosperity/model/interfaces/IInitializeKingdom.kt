/*
 * Contract for any builder that returns a Kingdom from initKingdom.
 */
package hu.selreto.prosperity.model.interfaces

import hu.selreto.prosperity.model.Kingdom

interface IInitializeKingdom {
    fun initKingdom(): Kingdom
}
