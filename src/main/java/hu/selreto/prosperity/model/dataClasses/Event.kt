/*
 * Models an event aimed at an aspect, with a duration that counts down through IProgress. Its
 * progress type is looked up from the event type in a fixed map. Progress then turns the level and
 * that type into the starting duration.
 */
package hu.selreto.prosperity.model.dataClasses

import hu.selreto.prosperity.model.enums.AspectType
import hu.selreto.prosperity.model.enums.EventType
import hu.selreto.prosperity.model.enums.ProgressType
import hu.selreto.prosperity.model.helpers.Progress
import hu.selreto.prosperity.model.interfaces.IProgress

data class Event(
    val target: AspectType,
    val type: EventType,
    val level: Int,
    val effect: Dop,
    val aspectContribution: AspectContribution,
    private val progress: Progress,
) : IProgress {
    /**
     * Event types absent from the map fall back to NORMAL.
     */
    private val progressType: ProgressType = EVENT_TYPES_TO_PROGRESS_TYPE[type] ?: ProgressType.NORMAL
    /**
     * This is computed once at construction, so progressType must be declared above it to be set
     * in time.
     */
    var duration: Int = progress.pointsForNextLevel(level, progressType)

    override fun progress() {
        // Each call lowers duration by one with no floor, so it can drop below zero.
        duration--
    }

    companion object EventStatics {
        val EVENT_TYPES_TO_PROGRESS_TYPE = mapOf(
            EventType.IMPROVING to ProgressType.QUICK,
            EventType.FLOURISHING to ProgressType.NORMAL,
            EventType.PROSPEROUS to ProgressType.LONG,
            EventType.BOOMING to ProgressType.NORMAL,
            EventType.OVERGROWING to ProgressType.QUICK,
            EventType.COLLAPSED to ProgressType.LONG,
        )
    }
}
