package ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import helpers.getNavigationResult as navigationResult

/** The result a screen opened from this one left under [key]. */
fun <T> Fragment.getNavigationResult(key: String = "result"): MutableLiveData<T>? = navigationResult(key)
