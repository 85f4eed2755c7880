/*
 * Click action on the options screen, with kind choosing where OptionsFragment navigates. Kind 0
 * opens the web-view screen with the privacy policy page and its localized title. Any other kind
 * opens the developer screen. The clicked item is never read.
 */
package app.ui.options;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.functional.ThrowingConsumer;
import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.options.OptionsFragment;

public final class PrivacyClickHandler implements ThrowingConsumer {

    public final int kind;
    public final OptionsFragment fragment;

    public PrivacyClickHandler(OptionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 0: {
                final Fragment fragment = (Fragment) this.fragment;
                // findNavController throws if the fragment is not inside a navigation host.
                final NavController navigation = NavHostFragment.findNavController(fragment);
                final String title = fragment.getString(R.string.options_privacy_policy);
                final Bundle bundle = new Bundle();
                // The page address goes under the "url" key and the heading under "title", the
                // same keys the FAQ and terms handlers use.
                bundle.putString("url", "https://www.foodorders.example/privacy.pl");
                bundle.putString("title", title);
                navigation.navigate(R.id.action_optionsFragment_to_webviewFragment, bundle, null);
                return;
            }
            default: {
                final OptionsFragment fragment = this.fragment;
                final NavController navigation = NavHostFragment.findNavController(fragment);
                final Bundle bundle = new Bundle();
                // The developer screen gets an empty argument bundle.
                navigation.navigate(R.id.action_optionsFragment_to_developerFragment, bundle, null);
                return;
            }
        }
    }
}
