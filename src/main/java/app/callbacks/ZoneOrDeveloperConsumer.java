/*
 * Two unrelated consumers share this class, with i choosing how target, argument and the received
 * value are read. When i is 0, a loaded restaurant list is stored in the holder's cache together
 * with its zone id and the time of day. Any other i treats the value as a tap count on the options
 * screen: it shows countdown messages and, at seven, enables developer mode. The snackbar holder
 * in argument is shared between calls, so repeated taps update one message.
 */
package app.callbacks;

import android.view.View;
import android.content.SharedPreferences;

import com.google.android.material.snackbar.Snackbar;

import developer.DeveloperPreferences;

import io.reactivex.functions.Consumer;

import java.time.LocalTime;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.internal.Ref;

import alvotor.mobile.android.screens.options.OptionsFragment;
import alvotor.mobile.android.screens.restaurantlist.model.RestaurantListResponse;

public final class ZoneOrDeveloperConsumer implements Consumer {
    public final int i;
    /**
     * Target and argument are untyped; their meaning depends on i, and each branch casts them.
     */
    public final Object target;
    public final Object argument;

    public ZoneOrDeveloperConsumer(Object target, Object argument, int i) {
        this.i = i;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (i) {
            case 0: {
                // Cache the restaurant list of the zone together with the time it was loaded
                RestaurantRepositoryHolder restaurantRepositoryHolder = (RestaurantRepositoryHolder) target;
                String zoneID = (String) argument;
                RestaurantListResponse it = (RestaurantListResponse) obj;
                RestaurantCache cache = restaurantRepositoryHolder.restaurantCache;
                // The three cache fields are written one after another, replacing any earlier
                // zone's list. LocalTime holds only the time of day, not the date.
                cache.zoneId = zoneID;
                cache.response = it;
                LocalTime time = LocalTime.now();
                cache.loadedAt = time;
                return;
            }

            default: {
                // Counts taps towards unlocking developer mode
                OptionsFragment optionsFragment = (OptionsFragment) target;
                Ref.ObjectRef snack = (Ref.ObjectRef) argument;
                Integer it = (Integer) obj;
                // A count of 0 does nothing. When developer mode is already on, every other count,
                // including null, only shows the reminder.
                if (it == null || it.intValue() != 0) {
                    if (DeveloperPreferences.isEnabled()) {
                        helpers.SnackbarsKt.snackbar(optionsFragment, "No need, you are already a developer");
                    } else {
                        int count = it;
                        // Counts 1, 2 and above 7 show nothing. Counts 3 to 6 report 7 minus the
                        // count, so a count of 4 gives 3 steps away.
                        if (3 <= count && count < 7) {
                            Snackbar element = (Snackbar) snack.element;
                            String str = "You are now " + (7 - it.intValue()) + " steps away from being a developer";
                            // A held snackbar is updated through setText() while it is shown;
                            // otherwise a new one is stored in snack so later taps can reuse it.
                            if (element != null && element.isShown()) {
                                Snackbar shown = (Snackbar) snack.element;
                                if (shown != null) {
                                    shown.setText(str);
                                }
                            } else {
                                snack.element = helpers.SnackbarsKt.snackbar(optionsFragment, str);
                            }
                        } else if (it.intValue() == 7) {
                            // At exactly 7 the developer store is deleted first, then the enabled
                            // flag is written and the developer section is made visible. apply()
                            // updates the in-memory preferences at once and writes to disk in the
                            // background.
                            DeveloperPreferences.getStore().delete();

                            SharedPreferences prefs = DeveloperPreferences.getPreferences();
                            prefs.edit().putBoolean("enabled", true).apply();

                            optionsFragment.getBinding().developerSection.setVisibility(View.VISIBLE);
                            Snackbar element = (Snackbar) snack.element;
                            if (element != null && element.isShown()) {
                                Snackbar shown = (Snackbar) snack.element;
                                if (shown != null) {
                                    shown.setText("You are now a developer!");
                                }
                            } else {
                                snack.element = helpers.SnackbarsKt.snackbar(optionsFragment, "You are now a developer!");
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
