/*
 * An activity whose whole content is one empty FrameLayout, built in code without a layout
 * resource or saved state.
 */
package alvotor.mobile.android.core.ui.mock

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

class MockActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(FrameLayout(this))
    }
}
