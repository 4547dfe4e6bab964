/*
 * Binds a list of contacts to RecyclerView rows showing the name, the mobile number and the name's
 * first letter, and turns a row tap into an activity result. onCreateViewHolder checks that each
 * required child view exists before building the binding, and onBindViewHolder fills the row and
 * stores its position in the holder. On a tap the holder reads the contact at that stored position
 * from the shared contacts list, puts its name, number and id into an Intent, sets that as the
 * activity result with code 100 and finishes the activity. The listener given to the constructor
 * must be a ContactListFragment, because the tap handler casts it to one.
 */
package app.invoice.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.Contact;

import app.invoice.binding.LayoutContactItemBinding;
import app.invoice.ui2.ContactListFragment;
import app.text.TextFormatUtils;

import java.util.List;
import java.util.Objects;

public class ContactAdapter extends RecyclerView.Adapter {

    /**
     * Public and read again by index at tap time, so changing it without refreshing the rows can
     * make a tap return a different contact than the one shown.
     */
    public List<Contact> contacts;
    private final ContactSelectListener selectListener;

    public ContactAdapter(List<Contact> list, ContactSelectListener selectListener) {
        this.contacts = list;
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = TextFormatUtils.inflateLayout(viewGroup, R.layout.layout_contact_item, null, false);
        // id of the view that is checked next, reported if it is missing
        int missingId = R.id.rl_row;
        RelativeLayout rlRow = (RelativeLayout) view.findViewById(R.id.rl_row);
        if (rlRow != null) {
            missingId = R.id.tv_initial;
            TextView tvInitial = (TextView) view.findViewById(R.id.tv_initial);
            if (tvInitial != null) {
                missingId = R.id.tv_name;
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                if (tvName != null) {
                    missingId = R.id.tv_number;
                    TextView tvNumber = (TextView) view.findViewById(R.id.tv_number);
                    if (tvNumber != null) {
                        // The root view is cast to LinearLayout, so a layout with another root
                        // type fails here with a ClassCastException.
                        LayoutContactItemBinding binding = new LayoutContactItemBinding((LinearLayout) view, rlRow, tvInitial, tvName, tvNumber);
                        return new ContactViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id last assigned to
        // missingId, which is the first view found missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        // Set before the try block so the tap handler uses the position of the latest bind even if
        // filling the texts fails.
        holder.position = i;
        try {
            Contact contact = this.contacts.get(i);
            holder.binding.tvName.setText(contact.getName());
            holder.binding.tvNumber.setText(contact.getMobileNo());

            // When the name is null or empty the initial view is not set in this call.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(contact.getName())) {
                char initial = contact.getName().charAt(0);
                holder.binding.tvInitial.setText("" + initial);
            }
            holder.binding.rlRow.setOnClickListener(holder);
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids and view types both equal the position, so every row has its own view type and a
        // holder is only reused for that same position.
        return position;
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public int getItemCount() {
        return this.contacts.size();
    }

    public interface ContactSelectListener {
    }
    class ContactViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LayoutContactItemBinding binding;
        int position;

        public ContactViewHolder(LayoutContactItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }


        @Override
        public void onClick(View view) {
            Contact contact = contacts.get(position);
            // The cast throws ClassCastException unless the listener is a ContactListFragment; a
            // null listener passes the cast and is rejected by requireNonNull.
            Fragment fragment = (ContactListFragment) selectListener;
            Objects.requireNonNull(fragment);
            try {
                // hand the picked contact back to the calling activity
                Intent intent = new Intent();
                intent.putExtra("name", contact.getName());
                intent.putExtra("number", contact.getMobileNo());
                intent.putExtra("id", contact.getId());
                // If the fragment is no longer attached, getActivity returns null and the
                // resulting exception is caught and printed, so the tap has no effect.
                fragment.getActivity().setResult(100, intent);
                fragment.getActivity().finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
