/*
 * Inflates the launch screen and exposes its language text, register and login buttons and support
 * text as final fields. inflate checks each lookup in turn and throws if one is absent. The public
 * constructor also lets a caller supply views it found itself, and getRoot returns the root
 * LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zero.invoice.R;

/**
 * View binding for activity_launch_screen (LaunchScreen): language, register, login and support.
 */
public final class LaunchScreenBinding {
    public final LinearLayout rootView;
    public final TextView languageText;
    public final Button registerButton;
    public final Button loginButton;
    public final TextView supportText;

    public LaunchScreenBinding(LinearLayout rootView, TextView languageText, Button registerButton,
                               Button loginButton, TextView supportText) {
        this.rootView = rootView;
        this.languageText = languageText;
        this.registerButton = registerButton;
        this.loginButton = loginButton;
        this.supportText = supportText;
    }

    public static LaunchScreenBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_launch_screen, null, false);
        // id is reassigned before every lookup, so when a nested check fails it still holds the
        // missing view's id and the throw reports that view.
        int id = R.id.tv_language;
        TextView languageText = view.findViewById(id);
        if (languageText != null) {
            id = R.id.btn_register;
            Button registerButton = view.findViewById(id);
            if (registerButton != null) {
                id = R.id.btn_login;
                Button loginButton = view.findViewById(id);
                if (loginButton != null) {
                    id = R.id.tv_support;
                    TextView supportText = view.findViewById(id);
                    if (supportText != null) {
                        // Only this innermost branch returns; every other path falls through to
                        // the throw. The cast needs the layout's root to be a LinearLayout.
                        return new LaunchScreenBinding((LinearLayout) view, languageText, registerButton, loginButton, supportText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
