/*
 * Defines nine constants, BEAR through WOLF, in alphabetical order.
 */
package hu.selreto.prosperity.model.enums

enum class RegionName {
    BEAR, FIRE, GEM, HAMMER, HEART, LEAF, ROSE, SHIELD, WOLF
}
