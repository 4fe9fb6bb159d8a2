/*
 * Console progress bar that clamps its step count to 0..totalSteps and redraws when enough time or
 * progress has passed. increment updates the count and decides whether to print. toString renders
 * the bar and also resets the redraw baseline, so any string conversion counts as a redraw.
 */
package es.bellalia.citius.declare.util.misc

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

class ProgressBar(
    private val totalSteps: Long,
    internal var message: String = "",
    initialSteps: Long = 0,
    private val updateInterval: Duration = 10.toDuration(DurationUnit.SECONDS),
    private val updateProgress: Double = 0.05,
    private val theme: ProgressBarTheme = ProgressBarTheme()
) {
    private var lastUpdate = TimeSource.Monotonic.markNow()
    private var lastUpdateStep = initialSteps
    private var curSteps = initialSteps

    fun increment(by: Long = 1) {
        this.curSteps += by
        if (this.curSteps > totalSteps) {
            this.curSteps = totalSteps
        }
        if (this.curSteps < 0) {
            this.curSteps = 0
        }
        // Redraws if the interval has elapsed, if progress since the last redraw exceeds that
        // fraction of the total (e.g. 5% of 1000 is 50 steps), or on first reaching completion.
        if (
            lastUpdate.elapsedNow() > updateInterval ||
            curSteps - lastUpdateStep > totalSteps * updateProgress ||
            curSteps == totalSteps && lastUpdateStep != totalSteps
        ) {
            if (theme.newline || curSteps == totalSteps) {
                println("\r$this")
            } else {
                print("\r$this")
            }
            lastUpdate = TimeSource.Monotonic.markNow()
            lastUpdateStep = curSteps
        }
    }

    override fun toString(): String {
        lastUpdate = TimeSource.Monotonic.markNow()
        lastUpdateStep = this.curSteps
        val progress = this.curSteps.toDouble() / totalSteps
        val width = theme.width
        val filled = (width * progress).toInt()
        val empty = width - filled
        return theme.start.toString() + theme.char.toString().repeat(filled) + theme.empty.toString().repeat(empty) + theme.end + " " + (progress * 100).format(2) + "% (${curSteps}/${totalSteps}) $message"
    }
}
