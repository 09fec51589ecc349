/*
 * Maps a level to a QualityType in bands of three, with 16 alone as LEGENDARY.
 */
package hu.selreto.prosperity.model.helpers

import hu.selreto.prosperity.model.enums.QualityType

class Quality {

    fun determine(level: Int): QualityType {
        var quality: QualityType = QualityType.POOR

        // Levels outside 1..16, including zero and negatives, keep the POOR default.
        if(level in 1..16) {
            quality = when (level) {
                in 1..3 -> QualityType.POOR
                in 4..6 -> QualityType.COMMON
                in 7..9 -> QualityType.GOOD
                in 10..12 -> QualityType.RARE
                in 13..15 -> QualityType.UNIQUE
                16 -> QualityType.LEGENDARY
                else -> quality
            }
        }
        return quality
    }
}
