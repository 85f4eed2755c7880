/*
 * Lists the integer wire encodings that a ProtobufTag can carry.
 */
package app.errors;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
