package language;

import androidx.lifecycle.w_2;

import com.onesignal.s3_2;

public class LanguageManager {

    public LanguageProvider provider;

    public static LanguageManager instance;

    public LanguageManager(locale.DefaultLanguageProvider defaultProvider) {
        // Each construction overwrites the static instance, so it refers to the most recently
        // built manager.
        instance = this;
        // A language stored in the preferences takes precedence over the default provider.
        if (s3_2.f(s3_2.a, "PREFS_OS_LANGUAGE", null) != null)
            provider = new w_2(defaultProvider);
        else
            provider = new locale.DefaultLanguageProvider();
    }

    public String getLanguage() {
        return provider.getLanguage();
    }
}
