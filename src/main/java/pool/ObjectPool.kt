/*
 * A fixed-capacity LIFO pool: release pushes onto an array stack, and acquire pops the latest
 * entry or returns null when the pool is empty.
 */
package pool

class ObjectPool<T : Any> {
    val elements: Array<Any?>;
    var size = 0

    constructor() : this(256)

    constructor(maxSize: Int) {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        this.elements = arrayOfNulls(maxSize)
    }

    /**
     * For example, with maxSize 2, release(a) then release(b) gives size 2, and acquire then
     * returns b, then a, then null.
     */
    fun acquire(): T? =
        if (size > 0) {
            val index = size - 1
            @Suppress("UNCHECKED_CAST")
            val result = elements[index] as T
            elements[index] = null
            size--
            result
        } else {
            null
        }

    /**
     * When the pool is full the instance is silently dropped, and duplicates are not checked.
     */
    fun release(instance: T) {
        if (size < elements.size) {
            elements[size] = instance
            size++
        }
    }

    /**
     * Throws if the instance is already pooled, matched by identity, and returns false when the
     * pool is full.
     */
    fun tryRelease(instance: T): Boolean {
        for (index in 0 until size) {
            if (elements[index] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        return if (size < elements.size) {
            elements[size] = instance
            size++
            true
        } else {
            false
        }
    }
}
