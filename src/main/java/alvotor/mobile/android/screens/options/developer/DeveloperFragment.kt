/*
 * Shows developer_fragment and gives its app bar a fixed title, reading views through
 * DeveloperBinder.
 */
package alvotor.mobile.android.screens.options.developer

import android.os.Bundle
import android.view.View
import base.setUpAppBar
import alvotor.mobile.android.utils.viewBinding
import fragmentbase.BaseDeveloperFragment
import alvotor.mobile.android.R

class DeveloperFragment : BaseDeveloperFragment(R.layout.developer_fragment) {

  private val binding by viewBinding(DeveloperBinder)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The binding is read only here, once the view exists for DeveloperBinder to search.
    val appBar = binding.appBarLayout

    setUpAppBar(appBar, "Developer Options")
  }
}
