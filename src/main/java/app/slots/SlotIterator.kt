/*
 * Yields each element of a scatter set into a sequence by scanning the set's metadata words
 * directly. Each Long holds eight one-byte slot states, and a byte below 0x80 marks a filled slot
 * whose element sits at the same position in the elements array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.slots

import androidx.collection.ScatterSet

internal class SlotIterator<T>(private val source: ScatterSet<T>) {

    suspend fun SequenceScope<T>.collect() {
        val set = source
        val states = set.elements
        val metadata = set.metadata
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        for (i in 0..lastIndex) {
            var slot = metadata[i]
            // Skip groups where every slot is empty or deleted
            if ((slot.inv() shl 7) and slot and -9187201950435737472L == -9187201950435737472L) continue
            val bitCount = if (i == lastIndex) 7 else 8
            for (j in 0 until bitCount) {
                if ((slot and 0xFFL) < 0x80L) {
                    // For example, word 2 and byte 3 map to element 19.
                    val slotIndex = (i shl 3) + j
                    @Suppress("UNCHECKED_CAST")
                    yield(states[slotIndex] as T)
                }
                slot = slot shr 8
            }
            if (bitCount != 8) return
            if (i == lastIndex) return
        }
    }
}
