package x5

import com.google.android.exoplayer2.util.ParsableByteArray

/** ExoPlayer's ParsableByteArray under the short names its callers use. */
typealias t_2 = ParsableByteArray

fun ParsableByteArray.a(): Int = bytesLeft()

fun ParsableByteArray.v(): Int = readUnsignedByte()

fun ParsableByteArray.A(): Int = readUnsignedShort()

fun ParsableByteArray.h(): Int = readInt()

fun ParsableByteArray.H(count: Int) = skipBytes(count)

fun ParsableByteArray.G(position: Int) = setPosition(position)

val ParsableByteArray.b: Int get() = position

val ParsableByteArray.c: Int get() = limit()
