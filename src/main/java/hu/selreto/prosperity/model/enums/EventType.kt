/*
 * Lists six event kinds, IMPROVING through OVERGROWING, then COLLAPSED last.
 */
package hu.selreto.prosperity.model.enums

enum class EventType {
    IMPROVING,
    FLOURISHING,
    PROSPEROUS,
    BOOMING,
    OVERGROWING,
    COLLAPSED
}
