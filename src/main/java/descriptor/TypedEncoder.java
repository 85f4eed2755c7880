/*
 * Firebase ObjectEncoder subtype that adds no members.
 */
package descriptor;

import com.google.firebase.encoders.ObjectEncoder;

public interface TypedEncoder<T> extends ObjectEncoder<T> {}
