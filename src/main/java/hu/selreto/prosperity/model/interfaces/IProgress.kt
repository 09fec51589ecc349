/*
 * Single-step contract; Quest implements progress as one turn of its countdown.
 */
package hu.selreto.prosperity.model.interfaces

interface IProgress {
    fun progress()
}
