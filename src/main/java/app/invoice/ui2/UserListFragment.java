/*
 * Lists the users of the current organization. onCreate reads the organization id, and
 * onCreateView binds the views by hand. Each onResume creates a fresh list and adapter and starts
 * a user load task. Its UserLoadCallback fills that list and calls refreshUsers, which with
 * toggleEmptyView switches between the list and the placeholder.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.User;

import app.data.DatabaseManager;
import app.data.ReportTasks;
import app.data.TaskLauncher;
import app.crypto.AppPreferences;
import app.invoice.adapter.UserListAdapter;
import app.ui.binding.PlaceholderBinding;
import app.ui.binding.RecyclerListBinding;

import java.util.ArrayList;
import java.util.List;

public class UserListFragment extends Fragment {

    public List<User> users;
    public UserListAdapter adapter;
    public RecyclerListBinding binding;
    public Context context;
    public long organizationId;

    /**
     * This is static so the callback can refresh the fragment. It does nothing before onResume has
     * created the adapter, and errors are only printed.
     */
    public static void refreshUsers(@NonNull UserListFragment fragment) {
        try {
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
                fragment.toggleEmptyView(fragment.adapter.getItemCount());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void toggleEmptyView(int size) {
        try {
            // A positive size shows the list and hides the placeholder, while zero shows the
            // placeholder. The progress bar is hidden in both cases, and exceptions such as a null
            // binding after onDestroyView are only printed.
            if (size > 0) {
                this.binding.stateBinding.container.setVisibility(View.GONE);
                this.binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                this.binding.stateBinding.container.setVisibility(View.VISIBLE);
                this.binding.recyclerView.setVisibility(View.GONE);
            }
            this.binding.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppPreferences.getSetting(this.context);
            // A failure here is only printed and leaves organizationId at 0.
            this.organizationId = AppPreferences.getOrganizationId(this.context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.content_user_list, container, false);
        // This starts as the placeholder id, so a missing placeholder is the one reported. Each
        // later check overwrites it with the id of the first view found missing.
        int missingId = R.id.layout_place_holder;
        View placeholderView = view.findViewById(R.id.layout_place_holder);
        if (placeholderView != null) {
            PlaceholderBinding placeholderBinding = PlaceholderBinding.bind(placeholderView);
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            if (progressBar != null) {
                RecyclerView recyclerView = view.findViewById(R.id.rv_list);
                if (recyclerView != null) {
                    // The layout's root must be a RelativeLayout for this cast to succeed.
                    RelativeLayout rootLayout = (RelativeLayout) view;
                    this.binding = new RecyclerListBinding(rootLayout, placeholderBinding, progressBar, recyclerView);
                    return rootLayout;
                }
                missingId = R.id.rv_list;
            } else {
                missingId = R.id.progressBar;
            }
        }
        // Reaching this point means a required view was absent, and the exception names it by
        // resource name. For example, it names the progress bar when the placeholder exists but no
        // progressBar view does.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        this.binding = null;
    }

    @SuppressWarnings("RedundantSuppression")
    @Override
    public void onResume() {
        super.onResume();
        // A new list and adapter are built on every resume, dropping data from earlier loads. The
        // host activity must implement UserSelectListener, or the cast throws.
        this.users = new ArrayList<>();
        this.adapter = new UserListAdapter(this.getContext(), this.users,
                (UserSelectListener) this.getActivity());
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.binding.recyclerView.setAdapter(this.adapter);
        try {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.binding.stateBinding.container.setVisibility(View.GONE);
            ReportTasks.getInstance();
            // The task gets the organization id, and UserLoadCallback receives the results for
            // this fragment. On failure, the progress bar is hidden and the error is recorded with
            // Crashlytics.
            ReportTasks.getInstance()
                    .new UserLoadTask(DatabaseManager.getInstance(this.getContext()).database,
                    new UserLoadCallback(this), this.organizationId).execute();
        } catch (Exception e) {
            e.printStackTrace();
            this.binding.progressBar.setVisibility(View.GONE);
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Interface for handling user list item selection
     */
    public interface UserSelectListener {
        void onUserSelected(User user);
    }

    @SuppressWarnings("RedundantSuppression")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.stateBinding.messageText.setText(this.getString(R.string.client_place_holder));
        this.binding.stateBinding.image.setImageResource(R.drawable.ic_user);
    }
}
