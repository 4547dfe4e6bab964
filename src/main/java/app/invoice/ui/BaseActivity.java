/*
 * Base for activities that wraps each new base context in the application context's current
 * Configuration before attaching it, so that the activity resolves its resources with that
 * configuration.
 */
package app.invoice.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.zero.invoice.UniinvoiceApplication;

/*
 * Base Activity that applies the application's configuration to the activity context
 */
public abstract class BaseActivity extends AppCompatActivity {

  @Override public Context createConfigurationContext(Configuration overrideConfiguration) {
    return super.createConfigurationContext(overrideConfiguration);
  }

  @Override public void applyOverrideConfiguration(Configuration overrideConfiguration) {
    super.applyOverrideConfiguration(overrideConfiguration);
    //don't remove
    getResources();
  }

  @Override public void attachBaseContext(Context newBase) {

    Configuration configuration = UniinvoiceApplication.appContext.getResources().getConfiguration();
    Context context;
    // On API 24 and up the wrapping is skipped and newBase is attached unchanged when the
    // application context is null; below 24 the context is always wrapped.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      context =
          (UniinvoiceApplication.appContext != null) ? newBase.createConfigurationContext(configuration)
              : newBase;
    } else {
      context = newBase.createConfigurationContext(configuration);
    }

    super.attachBaseContext(context);
  }
}
