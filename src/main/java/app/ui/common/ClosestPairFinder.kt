/*
 * Finds the closest pair among spots, with its Euclidean distance, by divide and conquer.
 * closestPair expects the same spots twice: once sorted by xPosition and once by yPosition. It
 * halves the x list, splits the y list at the dividing x so each half stays y-sorted, and recurses
 * on both halves. Sets of three or fewer go to closestPairBruteForce, which throws on fewer than
 * two spots. After the halves return, spots near the dividing line are scanned in y order for a
 * closer pair that crosses it.
 */
package app.ui.common

import com.caldano.gritty.repository.models.Spot
import kotlin.math.abs
import kotlin.math.hypot
import logging.Tracer.debug
import logging.Tracer.verbose

/**
 * Finds the closest pair of spots by comparing every pair.
 * Requires at least two spots.
 */
private fun closestPairBruteForce(spots: List<Spot>): Pair<Float, Pair<Spot, Spot>> {
    debug()

    val size = spots.size
    if (size < 2) {
        throw IllegalArgumentException("ex_two_points")
    }

    var closestPair = spots[0] to spots[1]
    var minimumDistance = distance(spots[0], spots[1])
    for (i in 0 until size - 1) {
        for (j in i + 1 until size) {
            distance(spots[i], spots[j]).let {
                if (it < minimumDistance) {
                    minimumDistance = it
                    closestPair = spots[i] to spots[j]
                }
            }
        }
    }
    verbose { "Pair($minimumDistance to Pari(${closestPair.first}, ${closestPair.second}))" }

    return minimumDistance to Pair(closestPair.first, closestPair.second)
}

/**
 * Finds the closest pair of spots by divide and conquer and returns
 * their distance together with the pair.
 */
fun closestPair(spotsXSorted: List<Spot>, spotsYSorted: List<Spot>): Pair<Float, Pair<Spot, Spot>> {
    debug()

    // Three or fewer spots are compared directly; with fewer than two, the brute-force search
    // throws.
    if (spotsXSorted.size <= 3) {
        return closestPairBruteForce(spotsXSorted)
    } else {
        // With 7 spots, middle is 3, so the left half gets 3 spots and the right half gets 4.
        val middle = spotsXSorted.size / 2
        val xLeft = spotsXSorted.take(middle)
        val xRight = spotsXSorted.drop(middle)

        val xPairLeft = spotsXSorted[middle - 1].xPosition
        val yL = spotsYSorted.filterTo(mutableListOf()) {
            verbose { "filter: yL Spot=$it" }
            it.xPosition <= xPairLeft
        }

        val yR = spotsYSorted.filterTo(mutableListOf()) {
            verbose { "filter: yR Spot=$it" }
            it.xPosition > xPairLeft
        }

        val (deltaLeft, pairLeft) = closestPair(xLeft, yL)
        val (deltaRight, nodeRight) = closestPair(xRight, yR)

        val delta: Float
        val pair: Pair<Spot, Spot>
        // On equal distances the right half's pair is kept.
        if (deltaLeft < deltaRight) {
            delta = deltaLeft
            pair = pairLeft
        } else {
            delta = deltaRight
            pair = nodeRight
        }
        val xPairMiddle = xPairLeft

        // Only spots closer than delta to the dividing x could form a closer pair across it;
        // filtering spotsYSorted keeps them in y order.
        val candidates = spotsYSorted.filterTo(mutableListOf()) {
            verbose { "filter: yS Spot=$it" }
            abs(xPairMiddle - it.xPosition) < delta
        }

        val numCandidates = candidates.size
        val maxY = numCandidates - 1
        var minimumDistance = delta
        var benchmarkPair: Pair<Spot, Spot> = pair

        // Now, find the minimum distance from the benchmark to
        // all neighboring node pairs with a Y-distance less than
        // the minimum distance parameter, `delta.`
        for (i in 0 until maxY) {
            for (j in i + 1 until numCandidates) {
                // Candidates are y-sorted, so once the y gap reaches delta, no later j can be
                // closer than delta.
                if (candidates[j].yPosition - candidates[i].yPosition >= delta) {
                    break
                }
                distance(candidates[j], candidates[i]).let {
                    if (it < minimumDistance) {
                        minimumDistance = it
                        benchmarkPair = Pair(candidates[j], candidates[i])
                    }
                }
            }
        }
        verbose { "Pair($minimumDistance to $benchmarkPair)" }

        return minimumDistance to benchmarkPair
    }
}

private fun distance(
    spot: Spot,
    other: Spot
): Float {
    debug()

    // The distance is computed in Double and then narrowed to Float.
    return hypot(
        (spot.xPosition - other.xPosition).toDouble(),
        (spot.yPosition - other.yPosition).toDouble()
    ).toFloat()
}
