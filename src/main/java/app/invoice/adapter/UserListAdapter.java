/*
 * Lists users in a RecyclerView, one row per user from the activity_user_list layout.
 * onCreateViewHolder looks up the required views and wraps them in an ItemRowBinding inside a
 * UserViewHolder. onBindViewHolder shows the user's email and its first character, and wires two
 * click paths. A tap on the content layout goes to the holder's onClick, which reads the user by
 * the holder's last bound position. A tap on the icon goes through a UserClickListener that holds
 * the user object itself. Both paths end at the same listener.
 */
package app.invoice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.ApplicationSetting;
import com.zero.invoice.model.User;

import app.crypto.AppPreferences;
import app.invoice.ui2.UserListFragment;
import app.text.TextFormatUtils;
import app.ui.binding.ItemRowBinding;

import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    public final List<User> users;
    public final ApplicationSetting setting;
    public final UserListFragment.UserSelectListener listener;

    public UserListAdapter(Context context, List<User> list, UserListFragment.UserSelectListener listener) {
        this.users = list;
        this.listener = listener;
        setting = AppPreferences.getSetting(context);
        setting.getSetting();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return users != null ? users.size() : 0;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ItemRowBinding binding;
        /**
         * Updated on every bind, so onClick looks up the row this holder currently shows.
         */
        public int position;
        // Lets listeners created outside this class reach the adapter
        final UserListAdapter adapter = UserListAdapter.this;

        public UserViewHolder(ItemRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }

        @Override
        public void onClick(View view) {
            listener.onUserSelected(users.get(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserViewHolder userViewHolder = (UserViewHolder) holder;
        userViewHolder.position = position;

        try {
            User user = users.get(userViewHolder.position);

            userViewHolder.binding.titleText.setText(user.getEmailId());
            userViewHolder.binding.contentLayout.setOnClickListener(userViewHolder);
            // An empty email makes charAt(0) throw. The catch reports it, with the title and the
            // content click already set but the icon listener not attached.
            userViewHolder.binding.subtitleText.setText(user.getEmailId().charAt(0) + "");
            userViewHolder.binding.icon.setOnClickListener(new UserClickListener(userViewHolder, user));
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = TextFormatUtils.inflateLayout(parent, R.layout.activity_user_list, parent, false);
        // Id of the first required view that is missing, for the error message
        int missingId = R.id.iv_call;
        ImageView callIcon = (ImageView) view.findViewById(R.id.iv_call);
        // Views are looked up in turn, with missingId set before each lookup, so the exception
        // below names the first absent one.
        if (callIcon != null) {
            missingId = R.id.ll_main;
            LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.ll_main);
            if (mainLayout != null) {
                // The inflated root must be a LinearLayout, or this cast throws.
                LinearLayout rootLayout = (LinearLayout) view;
                missingId = R.id.tv_email;
                TextView emailText = (TextView) view.findViewById(R.id.tv_email);
                if (emailText != null) {
                    missingId = R.id.tv_initial;
                    TextView initialText = (TextView) view.findViewById(R.id.tv_initial);
                    if (initialText != null) {
                        // The root LinearLayout fills two slots of the binding.
                        ItemRowBinding binding = new ItemRowBinding(rootLayout, callIcon, mainLayout, rootLayout, emailText, initialText);
                        return new UserViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift when rows are inserted or removed above.
        return position;
    }
}
