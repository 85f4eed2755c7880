package descriptor;

/**
 * An encoder whose context type is fixed to EncoderContext.
 */
public interface TypedEncoder<T> extends Encoder<T, EncoderContext> {}
