package common

import androidx.fragment.app.Fragment

/** The system service [name] of this fragment's context. */
fun Fragment.systemService(name: String): Any = requireContext().getSystemService(name)
