/*
 * Gives a circular-array deque a List view. size reads the deque's count, and removeAt deletes any
 * position by shifting the elements on whichever side of it is shorter, then clearing the vacated
 * end slot. Both members cast this to ObjectArrayDeque and change its head, elements and count
 * directly, so only that type can sit beneath this class.
 */
package app.collections.deque

abstract class ArrayDequeBackedList<T> : java.util.AbstractList<T>() {

    final override fun removeAt(index: Int): T {
        val arrayDeque = this as ObjectArrayDeque<T>
        val internalIndex = index
        val currentSize = arrayDeque.size
        if (internalIndex < 0 || internalIndex >= currentSize) {
            throw IndexOutOfBoundsException("index: $internalIndex, size: $currentSize")
        }

        var element: T

        // The last index and index 0 need no shifting: the first drops the tail, and the second
        // clears the head slot and advances head.
        if (internalIndex == arrayDeque.lastIndex) {
            element = arrayDeque.removeLast()
        } else if (internalIndex == 0) {
            if (arrayDeque.isEmpty()) {
                throw NoSuchElementException("ArrayDeque is empty.")
            }
            val head = arrayDeque.head
            element = arrayDeque.elements[head] as T
            arrayDeque.elements[head] = null
            arrayDeque.head = arrayDeque.nextIndex(head)
            arrayDeque.count = arrayDeque.size - 1
        } else {
            // Position of the element in the circular backing array
            var actualIndex = arrayDeque.head + internalIndex
            if (actualIndex >= arrayDeque.elements.size) {
                actualIndex -= arrayDeque.elements.size
            }
            element = arrayDeque.elements[actualIndex] as T
            // When fewer elements lie before the removed one, those shift one slot toward it and
            // head moves forward. Otherwise the later elements shift back and the tail slot is
            // cleared.
            if (internalIndex < (arrayDeque.size shr 1)) {
                if (actualIndex >= arrayDeque.head) {
                    arrayDeque.elements.copyInto(
                        arrayDeque.elements,
                        arrayDeque.head + 1,
                        arrayDeque.head,
                        actualIndex
                    )
                } else {
                    // The removed slot lies past the wrap. Shift slots 0 up to it right by one,
                    // carry the last array slot into slot 0, then shift from head to the array's
                    // end.
                    arrayDeque.elements.copyInto(arrayDeque.elements, 1, 0, actualIndex)
                    arrayDeque.elements[0] = arrayDeque.elements[arrayDeque.elements.size - 1]
                    arrayDeque.elements.copyInto(
                        arrayDeque.elements,
                        arrayDeque.head + 1,
                        arrayDeque.head,
                        arrayDeque.elements.size - 1
                    )
                }
                arrayDeque.elements[arrayDeque.head] = null
                arrayDeque.head = arrayDeque.nextIndex(arrayDeque.head)
            } else {
                // Physical index of the last element. Example: capacity 8, head 6, five elements
                // in slots 6, 7, 0, 1, 2. Removing index 3 gives actualIndex 1 and tail 2, so slot
                // 2 moves into slot 1 and slot 2 is cleared.
                var tail = arrayDeque.head + arrayDeque.lastIndex
                if (tail >= arrayDeque.elements.size) {
                    tail -= arrayDeque.elements.size
                }
                if (actualIndex <= tail) {
                    arrayDeque.elements.copyInto(arrayDeque.elements, actualIndex, actualIndex + 1, tail + 1)
                } else {
                    arrayDeque.elements.copyInto(
                        arrayDeque.elements,
                        actualIndex,
                        actualIndex + 1,
                        arrayDeque.elements.size
                    )
                    // The removed slot lies before the wrap and the tail after it, so the first
                    // slot's element is carried to the array's end before the wrapped part shifts
                    // down.
                    arrayDeque.elements[arrayDeque.elements.size - 1] = arrayDeque.elements[0]
                    arrayDeque.elements.copyInto(arrayDeque.elements, 0, 1, tail + 1)
                }
                arrayDeque.elements[tail] = null
            }
            arrayDeque.count = arrayDeque.size - 1
        }
        return element
    }

    final override val size: Int
        get() = (this as ObjectArrayDeque<T>).count
}
