package schedule;

import alvotor.mobile.android.screens.orderlater.OrderLaterFragment;

/**
 * Hilt's generated injector for OrderLaterFragment: the fragment component implements it (through
 * app.base2.ComponentEntryPoints); app.schedule.ScheduleBaseFragment injects the screen with it.
 */
public interface ScheduleInjector {
    void inject(OrderLaterFragment fragment);
}
