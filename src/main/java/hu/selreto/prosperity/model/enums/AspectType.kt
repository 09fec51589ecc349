/*
 * Lists nine aspects; AspectGroups splits them into three sets of three.
 */
package hu.selreto.prosperity.model.enums

enum class AspectType {
    INDUSTRY, AGRICULTURE, TRADE,
    INTRIGUE, MILITARY, LAW,
    CULTURE, RELIGION, TAXES
}
