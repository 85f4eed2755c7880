/*
 * Holds a field tag number and an integer encoding as a hand-built instance of the Protobuf
 * annotation. Its equality, hashing and text are shaped like an annotation's.
 */
package app.errors;

import java.lang.annotation.Annotation;

public final class ProtobufTag implements Protobuf {
    public final IntEncoding intEncoding;
    public final int number;

    @Override
    public final Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    public ProtobufTag(int number, IntEncoding intEncoding) {
        this.number = number;
        this.intEncoding = intEncoding;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Protobuf)) {
            return false;
        }
        Protobuf protobuf = (Protobuf) obj;
        if (this.number == ((ProtobufTag) protobuf).number && this.intEncoding.equals(((ProtobufTag) protobuf).intEncoding)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each part is XORed with its own fixed constant and the two results are summed, so an
        // equal number and encoding always give an equal hash.
        return (this.number ^ 14552422) + (this.intEncoding.hashCode() ^ 2041407134);
    }

    @Override
    public final String toString() {
        // No separator comes before intEncoding, so tag 3 with SIGNED prints as
        // (tag=3intEncoding=SIGNED).
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.number + "intEncoding=" + this.intEncoding + ')';
    }
}
