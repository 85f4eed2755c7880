/*
 * Holds one ViewTextPairBinding, exposed unchanged through the read-only inner property.
 */
package app.hilt

import app.binding.ViewTextPairBinding

class ModelHolder(val inner: ViewTextPairBinding)
