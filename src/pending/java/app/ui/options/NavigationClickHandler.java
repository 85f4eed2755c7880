/*
 * Click action on the options screen chosen by kind. Kind 0 logs the user out, then sends the
 * activity's main navigation controller to the login deep link by finding a matching destination
 * for the request and navigating to it directly. Any other kind opens the web-view screen with the
 * terms of service page and its localized title. The clicked item is not used.
 */
package app.ui.options;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.l_2;
import androidx.navigation.fragment.NavHostFragment;

import app.functional.Consumer;
import alvotor.mobile.android.R;
import alvotor.mobile.android.screens.options.OptionsFragment;

public final class NavigationClickHandler implements Consumer {

    public final int kind;
    public final OptionsFragment fragment;

    public NavigationClickHandler(OptionsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void accept(Object item) {
        switch (kind) {
            case 0: {
                final OptionsFragment fragment = (OptionsFragment) this.fragment;
                // Logout happens first, so the user is already logged out even if the navigation
                // below throws.
                fragment.logOut();
                final Uri deepLink = Uri.parse("foodorders://app/login");
                final Activity activity = fragment.requireActivity();
                // Pop the whole app graph so the login screen becomes the new root
                final NavOptions navOptions = new NavOptions(
                        false, R.id.app_nav_graph, true,
                        R.anim.fade_in, R.anim.fade_out, -1, -1
                );
                final View navHost;
                // requireViewById exists only from API 28. Older versions use findViewById and
                // throw the same exception themselves when the view is missing.
                if (Build.VERSION.SDK_INT >= 28) {
                    navHost = activity.requireViewById(R.id.app_nav_host);
                } else {
                    navHost = activity.findViewById(R.id.app_nav_host);
                    if (navHost == null) {
                        throw new IllegalArgumentException("ID does not reference a View inside this Activity");
                    }
                }
                final NavController controller = Navigation.b(navHost);
                // A null from Navigation.b is treated as no controller and fails at once.
                if (controller == null) {
                    throw new IllegalStateException("Activity " + activity + " does not have a NavController set on 2131362003");
                }
                final l_2 navDeepLinkRequest = new l_2(deepLink, null, null, 0);
                final NavDestination.DeepLinkMatch match = controller.d.f(navDeepLinkRequest);
                // With no destination matching the login deep link, the handler throws instead of
                // navigating nowhere.
                if (match == null) {
                    throw new IllegalArgumentException("Navigation destination that matches request " + navDeepLinkRequest + " cannot be found in the navigation graph " + controller.d);
                }
                Bundle args = match.p.a(match.q);
                // If match.p.a(match.q) yields null, an empty bundle is used so the intent can
                // still be attached.
                if (args == null) {
                    args = new Bundle();
                }
                final NavDestination node = match.p;
                // The intent takes its data, type and action from the request's q, s and r fields.
                // It is stored under the navigation library's deep-link intent key, so the
                // destination can tell it was reached by deep link.
                final Intent intent = new Intent();
                intent.setDataAndType((Uri) navDeepLinkRequest.q, (String) navDeepLinkRequest.s);
                intent.setAction((String) navDeepLinkRequest.r);
                args.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                controller.navigate(node, args, navOptions, null);
                return;
            }
            default: {
                final Fragment fragment = (Fragment) this.fragment;
                final NavController navigation = NavHostFragment.findNavController(fragment);
                // This is the same web-view route as the privacy and FAQ handlers, with only the
                // title resource and page address differing.
                final String title = fragment.getString(R.string.options_terms_of_service);
                final Bundle bundle = new Bundle();
                bundle.putString("url", "https://www.foodorders.example/terms.pl");
                bundle.putString("title", title);
                navigation.navigate(R.id.action_optionsFragment_to_webviewFragment, bundle, null);
                return;
            }
        }
    }
}
