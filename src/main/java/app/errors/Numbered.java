/*
 * Declares a single accessor for an integer number tied to a value.
 */
package app.errors;

public interface Numbered {
    int getNumber();
}
