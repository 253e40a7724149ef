/*
 * Scales a Long value by multiplier over divisor through ExoPlayer, widening the Int divisor to
 * Long first.
 */
package math

import com.google.android.exoplayer2.util.Util

/** ExoPlayer's Util.scaleLargeTimestamp: value * multiplier / divisor without overflow. */
object MathHelpers {
    @JvmStatic
    fun scale(value: Long, multiplier: Long, divisor: Int): Long = Util.scaleLargeTimestamp(value, multiplier, divisor.toLong())
}
