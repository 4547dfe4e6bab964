package com.zero.invoice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.utils.AppUtils;

import app.crypto.AppPreferences;
import app.data.DatabaseManager;
import app.invoice.ui.BaseActivity;
import app.text.TextFormatUtils;
import app.ui.binding.LaunchScreenBinding;
import app.ui.listeners.FirebaseTokenListener;
import app.ui.listeners.LaunchRestartRunnable;
import app.ui.listeners.LaunchScreenLanguageListener;
import app.ui.listeners.LaunchScreenMainRunnable;
import app.ui.listeners.LaunchScreenRegisterClickListener;
import app.ui.listeners.LaunchScreenRegisterListener;
import app.ui.listeners.SupportMenuClickListener;

/**
 * The launcher. A signed-in user goes straight on to MainActivity; anyone else picks the language,
 * registers (ViewMode 0) or logs in (ViewMode 1), or asks support.
 */
public class LaunchScreen extends BaseActivity {

    /** The application setting the listeners save before registration. */
    public static ApplicationSetting setting;
    public LaunchScreenBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LaunchScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setting = AppPreferences.getSetting(this);
        if (setting == null) {
            setting = AppUtils.setupDefaultSetting(this);
            AppPreferences.setSetting(this, setting);
            // The row registration and login give the organization, for onboarding and sync.
            DatabaseManager.getInstance(this).database.applicationSettingDao().insert(setting);
        }
        if (getSharedPreferences("application_preference", Context.MODE_PRIVATE).getBoolean("logged_in", false)) {
            new Handler(Looper.getMainLooper()).post(new LaunchScreenMainRunnable(this));
            return;
        }
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseTokenListener(this));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
        binding.languageText.setOnClickListener(new LaunchScreenLanguageListener(this));
        binding.registerButton.setOnClickListener(new LaunchScreenRegisterListener(this));
        binding.loginButton.setOnClickListener(new LaunchScreenRegisterClickListener(this));
        binding.supportText.setOnClickListener(new SupportMenuClickListener(this));
    }

    /**
     * LangaugeActivity answers request 1000 with the chosen language code as the result code, or
     * 1000 when left without a choice. A new language is saved and the app restarted in it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode != 1000 && resultCode > 0) {
            setting.getSetting().setSelectedLanguage(resultCode);
            AppPreferences.setSetting(this, setting);
            new Handler(Looper.getMainLooper()).post(new LaunchRestartRunnable(this));
        }
    }
}
