package C4

import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.util.ParsableByteArray

/** ExoPlayer's TrackOutput under the short names its callers use. */
typealias u_2 = TrackOutput

fun TrackOutput.a(length: Int, data: ParsableByteArray) = sampleData(data, length)

fun TrackOutput.b(timeUs: Long, flags: Int, size: Int, offset: Int, cryptoData: TrackOutput.CryptoData?) =
    sampleMetadata(timeUs, flags, size, offset, cryptoData)
