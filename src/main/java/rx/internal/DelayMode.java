/*
 * Three constants with no fields or behavior of their own.
 */
package rx.internal;

public enum DelayMode {
    IMMEDIATE, BOUNDARY, END
}
