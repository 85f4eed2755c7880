/*
 * Interface the fragment's generated component is cast to in order to inject the location
 * fragment.
 */
package app.location;

import alvotor.mobile.android.screens.getmylocation.GetMyLocationFragment;

public interface GetMyLocationInjector {
    public void inject(GetMyLocationFragment getMyLocationFragment);
}
