package com.zero.invoice.preference;

import com.google.gson.reflect.TypeToken;
import com.zero.invoice.model.ApplicationSetting;

/**
 * Captures ApplicationSetting so Gson can read the stored JSON back as that type.
 */
class ApplicationPreference$1 extends TypeToken<ApplicationSetting> {
    public ApplicationPreference$1() {}
}
