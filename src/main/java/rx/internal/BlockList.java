/*
 * Appends items into chained five-slot arrays and walks them in order until a predicate asks it to
 * stop.
 */
package rx.internal;

import io.reactivex.functions.Predicate;

/*
    An append-only list stored in linked arrays of four items; the fifth slot of each array
    links to the next one.
 */
public class BlockList<T> {


    public interface ItemPredicate<T> extends Predicate<T> {

        @Override
        boolean test(T item);

    }


    public final Object[] head;
    public Object[] tail;
    /**
     * Counts only the items in the tail array, 1 to 4 after an add, not the total.
     */
    public int size;


    public BlockList(int capacityHint) {
        head = new Object[Math.max(capacityHint, 4) + 1];
        tail = head;
    }


    public void add(T item) {
        int idx = size;

        // When the tail is full, a fifth item goes to index 0 of a new array that is linked from
        // the old array's slot 4.
        if (idx == 4) {
            Object[] newTail = new Object[5];
            tail[4] = newTail;
            tail = newTail;
            idx = 0;
        }

        tail[idx] = item;
        size = idx + 1;
    }


    public void forEachWhile(ItemPredicate<? super T> predicate) {
        Object[] toMove = head;
        Object[] t;

        for (;;) {
            if (toMove == null) {
                break;
            }

            for (int i = 0; i < 4; i++) {
                Object o = toMove[i];
                // A null slot ends the scan of this array, and the walk then follows slot 4, which
                // is null in the last array.
                if (o == null) {
                    break;
                }
                @SuppressWarnings("unchecked")
                T t0 = (T)o;
                if (predicate.test(t0)) {
                    return;
                }
            }

            t = (Object[]) toMove[4];
            toMove = t;
        }
    }


}
