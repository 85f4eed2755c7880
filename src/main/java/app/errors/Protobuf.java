/*
 * Empty annotation type that ProtobufTag implements, so tags can be held as annotation instances.
 */
package app.errors;

public @interface Protobuf {
}
