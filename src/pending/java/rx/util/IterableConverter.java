/*
 * Copies every item of an ItemSequence, in iteration order, into a new list and returns it through
 * EmptySerializers.readOnlyList.
 */
package rx.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptySerializers;

public final class IterableConverter extends ConverterBase {

    public static final List toList(ItemSequence sequence) {

        ArrayList list = new ArrayList<>();

        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            list.add(iterator.next());
        }

        return EmptySerializers.readOnlyList(list);

    }

}
