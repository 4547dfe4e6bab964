package com.zero.invoice;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.LanguageUtils;

import app.crypto.AppPreferences;

import java.util.Locale;

/**
 * The application. appContext carries the configuration in the language the user picked; every
 * BaseActivity wraps its context with it. A new language takes effect when the process starts
 * again (LaunchScreen restarts it after the language screen). WorkManager (auto backup) starts on
 * first use with the configuration given here.
 */
public class UniinvoiceApplication extends Application implements androidx.work.Configuration.Provider {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        ApplicationSetting setting = AppPreferences.getSetting(this);
        if (setting != null && setting.getSetting() != null) {
            Locale locale = new Locale(LanguageUtils.getLanguage(this, setting.getSetting().getSelectedLanguage()));
            Locale.setDefault(locale);
            Configuration configuration = new Configuration(getResources().getConfiguration());
            configuration.setLocale(locale);
            appContext = createConfigurationContext(configuration);
        }
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }
}
