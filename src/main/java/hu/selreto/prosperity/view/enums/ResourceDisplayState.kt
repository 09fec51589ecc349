/*
 * Five named modes, in a fixed order, for how resources are displayed.
 */
package hu.selreto.prosperity.view.enums

enum class ResourceDisplayState {
    STORAGE,
    PRODUCTION,
    LEVEL,
    REGION_ASSIGNED_LIMITS,
    ASPECT_ASSIGNED
}
