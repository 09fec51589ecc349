/*
 * Six quality grades in ascending order, chosen from a level by Quality.determine.
 */
package hu.selreto.prosperity.model.enums

enum class QualityType {
    POOR, COMMON, GOOD, RARE, UNIQUE, LEGENDARY
}
