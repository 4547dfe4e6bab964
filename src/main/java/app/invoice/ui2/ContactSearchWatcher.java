/*
 * Filters ContactListFragment's contacts on each edit by a case-insensitive substring match on the
 * name, then shows the result through the adapter.
 */
package app.invoice.ui2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zero.invoice.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchWatcher implements TextWatcher {

    public final ContactListFragment fragment;

    public ContactSearchWatcher(ContactListFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String constraint = s.toString().toLowerCase();
        List<Contact> list = fragment.contacts;
        ArrayList<Contact> filteredList = new ArrayList<>();

        constraint = constraint.toLowerCase();
        // A null or empty name never matches. An empty query matches every named contact because
        // contains("") is true. For example, "an" matches "Anna" and "Dan".
        for (Contact item : list) {
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(item.getName()) && item.getName().toLowerCase().contains(constraint)) {
                filteredList.add(item);
            }
        }
        // Only the adapter's list is replaced; fragment.contacts stays whole, so each search
        // starts from the full set.
        fragment.adapter.contacts = filteredList;
        fragment.adapter.notifyDataSetChanged();
    }
}
