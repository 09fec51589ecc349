/*
 * Names the display kinds ResourceDisplayFragment accepts through its arguments.
 */
package hu.selreto.prosperity.view.resourceDisplay

enum class ResourceDisplayTypes {
    STORAGE,
    KINGDOM_LEVEL,
    REGION_LEVEL,
    KINGDOM_PRODUCTION,
    REGION_PRODUCTION,
    REGION_ASSIGNED_LIMIT,
    REGION_ASPECT_ASSIGNED
}
