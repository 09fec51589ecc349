/*
 * Builds a new kingdom with random contents: every RegionName gets a region of a randomly drawn
 * RegionType, and each region gets one Aspect per AspectType. A region's type picks a development,
 * order and people range from a fixed table, and each aspect's start level is drawn from the range
 * of the group it belongs to. initKingdom is the only entry point, calling initRegions, which
 * calls initAspects once per region. The single shared Random is the only state kept between
 * calls.
 */
package hu.selreto.prosperity.model.singletons

import hu.selreto.prosperity.model.Aspect
import hu.selreto.prosperity.model.Kingdom
import hu.selreto.prosperity.model.Region
import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.ProgressType
import hu.selreto.prosperity.model.enums.RegionName
import hu.selreto.prosperity.model.enums.RegionType
import hu.selreto.prosperity.model.helpers.AspectGroups
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.helpers.Quality
import hu.selreto.prosperity.model.interfaces.IInitializeKingdom
import java.util.Random

object InitializeKingdom : IInitializeKingdom {
    /**
     * Cap given to every Aspect built here; start ranges top out at 8, so a new aspect begins at
     * no more than half of this cap.
     */
    const val LEVEL_CAP = 16

    /**
     * Bounds are inclusive and the three ranges overlap, e.g. levels 3 and 4 can come from both
     * LOW and MEDIUM.
     */
    private val LOW = MinMax(1, 4)
    private val MEDIUM = MinMax(3, 6)
    private val HIGH = MinMax(5, 8)

    /**
     * Each region type gets one HIGH, one MEDIUM and one LOW group, with a different group high
     * for each type.
     */
    private val REGION_TYPE_TO_DOP_START_LEVEL_RANGE = mapOf<RegionType, DopStartLevelRange>(
        Pair(RegionType.MOUNTAINS, DopStartLevelRange(development = MEDIUM, order = HIGH, people = LOW)),
        Pair(RegionType.WOODLANDS, DopStartLevelRange(development = LOW, order = MEDIUM, people = HIGH)),
        Pair(RegionType.PLAINS, DopStartLevelRange(development = HIGH, order = LOW, people = MEDIUM))
    )

    /**
     * Created without a fixed seed, so each kingdom differs; used both to pick region types and to
     * roll aspect levels.
     */
    private val random = Random()

    private fun initAspects(regionType: RegionType): Map<AspectType, Aspect> {
        // A region type missing from the table falls back to LOW for all three groups instead of
        // failing.
        return (REGION_TYPE_TO_DOP_START_LEVEL_RANGE[regionType] ?: DopStartLevelRange(
            development = LOW, order = LOW, people = LOW
        )).let { dopStartLevelRange ->
            val aspectGroups = AspectGroups()

            // Walks every AspectType once, so the returned map holds exactly one Aspect per type.
            AspectType.values().fold(mutableMapOf<AspectType, Aspect>()) { aspects, aspectType ->
                aspects.also {
                    (when {
                        // Groups are tested in the order development, order, people, so an aspect
                        // listed in several groups takes the first match; nextInt(max - min + 1) +
                        // min yields min..max inclusive, e.g. MEDIUM gives nextInt(4) in 0..3,
                        // plus 3, so 3..6.
                        aspectGroups.developmentAspects.contains(aspectType) ->
                            random.nextInt(
                                dopStartLevelRange.development.max - dopStartLevelRange.development.min + 1
                            ) + dopStartLevelRange.development.min
                        aspectGroups.orderAspects.contains(aspectType) ->
                            random.nextInt(
                                dopStartLevelRange.order.max - dopStartLevelRange.order.min + 1
                            ) + dopStartLevelRange.order.min
                        // An aspect in none of the three groups reaches the else branch and
                        // throws, so each AspectType has to appear in some AspectGroups list.
                        aspectGroups.peopleAspects.contains(aspectType) ->
                            random.nextInt(
                                dopStartLevelRange.people.max - dopStartLevelRange.people.min + 1
                            ) + dopStartLevelRange.people.min
                        else -> throw Exception("Invalid aspect in initAspects")
                    }).let { level ->
                        aspects[aspectType] = Aspect(
                            level = level,
                            levelCap = LEVEL_CAP,
                            progressType = ProgressType.LONG,
                            baseXpPerTurn = 1,
                            quality = Quality(),
                            progress = Progress()
                        )
                    }
                }
            }.toMap()
        }
    }

    private fun initRegions(): Map<RegionName, Region> {
        val regionTypes = RegionType.values()
        // Region types are drawn uniformly and independently per name, so several regions can
        // share a type.
        return RegionName.values().fold(mutableMapOf<RegionName, Region>(), { regions, regionName ->
            regions.apply {
                regionTypes[random.nextInt(regionTypes.size)].let { regionType ->
                    this[regionName] = Region(
                        type = regionType,
                        aspects = initAspects(regionType),
                        quality = Quality(),
                        aspectGroups = AspectGroups()
                    )
                }
            }
        })
    }

    /**
     * Each call builds a fresh kingdom with new random types and levels; nothing is cached between
     * calls.
     */
    override fun initKingdom(): Kingdom {
        return Kingdom(regions = initRegions())
    }

    private data class MinMax(val min: Int, val max: Int)
    /**
     * Per region type, the start level range for each of the three aspect groups.
     */
    private data class DopStartLevelRange (
        val development: MinMax,
        val order: MinMax,
        val people: MinMax
    )
}
