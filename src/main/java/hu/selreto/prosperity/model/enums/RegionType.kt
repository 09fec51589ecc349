/*
 * Defines three terrain kinds: plains, woodlands and mountains.
 */
package hu.selreto.prosperity.model.enums

enum class RegionType {
    PLAINS, WOODLANDS, MOUNTAINS
}
