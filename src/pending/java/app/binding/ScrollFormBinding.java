package app.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;

public final class ScrollFormBinding implements r1.a_2 {
    public final AppBarBinding header;
    public final ScrollView scrollView;

    public final ToolbarBinding contentBinding;

    public final LoginFormBinding formBinding;

    public final FooterBinding footerBinding;

    /**
     * Neither linear layout is stored; the form is reached only through the nested bindings and
     * the scroll view.
     */
    public ScrollFormBinding(
            LinearLayout linearLayout,
            AppBarBinding appBarBinding,
            ToolbarBinding toolbarBinding,
            LinearLayout linearLayout2,
            LoginFormBinding editTextBinding,
            ScrollView scrollView2,
            FooterBinding textViewBinding
    ) {
        this.header = appBarBinding;
        this.contentBinding = toolbarBinding;
        this.formBinding = editTextBinding;
        this.scrollView = scrollView2;
        this.footerBinding = textViewBinding;
    }

}
