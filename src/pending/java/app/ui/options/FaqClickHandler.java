/*
 * Click action on the options screen chosen by kind. Kind 0 closes OptionsFragment through its
 * close method. Any other kind opens the web-view screen with the FAQ page and its localized
 * title. The clicked item is not used.
 */
package app.ui.options;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.functional.Consumer;
import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.options.OptionsFragment;

public final class FaqClickHandler implements Consumer {

    public final int kind;
    public final OptionsFragment fragment;

    public FaqClickHandler(OptionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 0: {
                OptionsFragment fragment = (OptionsFragment) this.fragment;
                fragment.close();
                return;
            }
            default: {
                Fragment fragment = (Fragment) this.fragment;
                NavController navigation = NavHostFragment.findNavController(fragment);
                // The title comes from string resources, so it follows the device language.
                // getString needs the fragment attached and throws otherwise.
                String title = fragment.getString(R.string.options_faq);
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.foodorders.example/faq.pl");
                bundle.putString("title", title);
                navigation.navigate(R.id.action_optionsFragment_to_webviewFragment, bundle, null);
                return;
            }
        }
    }
}
