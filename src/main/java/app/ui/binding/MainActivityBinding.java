/*
 * Inflates the main screen and binds its content container and the included toolbar. Lookups run
 * as a chain of null checks, and a tracked id records which view is being searched. If any view is
 * absent, the method throws a NullPointerException that names that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zero.invoice.R;

/**
 * Main screen views. rootView and rootLayout always refer to the same LinearLayout.
 */
public final class MainActivityBinding {
    public final FrameLayout flContainer;
    public final LinearLayout rootLayout;
    public final ToolbarImageBinding appBar;
    public final LinearLayout rootView;

    public MainActivityBinding(LinearLayout linearLayout, FrameLayout frameLayout, ToolbarImageBinding toolbarImageBinding, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.flContainer = frameLayout;
        this.appBar = toolbarImageBinding;
        this.rootLayout = linearLayout2;
    }

    public static MainActivityBinding inflate(LayoutInflater from) {
        View inflate = from.inflate(R.layout.activity_main, null, false);
        // i changes only just before each top-level lookup. At the final throw it therefore holds
        // the first view not found; for example, it holds fl_container if the container is absent.
        int i = R.id.fl_container;
        FrameLayout frameLayout = inflate.findViewById(R.id.fl_container);
        if (frameLayout != null) {
            i = R.id.layout_common_toolbar;
            View findViewById = inflate.findViewById(R.id.layout_common_toolbar);
            if (findViewById != null) {
                // The included toolbar is bound here directly.
                int toolbarChildId = R.id.iv_sync;
                // toolbarChildId plays the same role inside the toolbar. If iv_sync is found but
                // rl_main is not, it holds rl_main when the throw below runs.
                ImageView ivSync = findViewById.findViewById(R.id.iv_sync);
                if (ivSync != null) {
                    toolbarChildId = R.id.rl_main;
                    RelativeLayout rlMain = findViewById.findViewById(R.id.rl_main);
                    if (rlMain != null) {
                        // The include's root view is itself the Toolbar. It is passed in two
                        // argument positions of ToolbarImageBinding below.
                        Toolbar toolbar = (Toolbar) findViewById;
                        toolbarChildId = R.id.tv_title;
                        TextView tvTitle = findViewById.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            ToolbarImageBinding bind = new ToolbarImageBinding(toolbar, ivSync, rlMain, toolbar, tvTitle);
                            // The inflated root is used for both rootView and rootLayout.
                            LinearLayout linearLayout = (LinearLayout) inflate;
                            return new MainActivityBinding(linearLayout, frameLayout, bind, linearLayout);
                        }
                    }
                }
                // Reached only when a toolbar child is missing. The id is resolved to a name
                // through the toolbar view's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(findViewById.getResources().getResourceName(toolbarChildId)));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
