/*
 * Hands out the stream's live internal buffer; only the first size() bytes hold written data.
 */
package app.imagecache

import java.io.ByteArrayOutputStream

class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray = buf
}
