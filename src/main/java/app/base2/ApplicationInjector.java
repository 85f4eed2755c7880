package app.base2;

import alvotor.mobile.android.application.AlvoTorApplication;

/**
 * GlideEntryPoints implements this; InjectableApplication casts its generated component to it in
 * onCreate.
 */
public interface ApplicationInjector {

    /* Injects dependencies into the application */
    void inject(AlvoTorApplication alvoTorApplication);

}
