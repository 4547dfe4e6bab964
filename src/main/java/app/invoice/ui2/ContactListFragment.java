/*
 * Shows the device's phone-number entries in a list that can be searched by name. onCreateView
 * binds the search box and RecyclerView by hand and fails fast if either is missing. onViewCreated
 * wires the adapter and ContactSearchWatcher over the shared contacts list, then checks
 * READ_CONTACTS. With the permission it opens a provider cursor and runs LoadContactsTask; without
 * it, it asks for the permission and onRequestPermissionsResult follows the same path or closes
 * the activity. The task reads the cursor on a worker thread and publishes the rows on the main
 * thread.
 */
package app.invoice.ui2;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zero.invoice.R;
import com.zero.invoice.model.Contact;
import com.zero.invoice.utils.AppUtils;

import app.invoice.adapter.ContactAdapter;
import app.ui.binding.NestedListBinding;
import app.ui.binding.SortSearchBinding;

import java.util.ArrayList;

public class ContactListFragment extends Fragment implements ContactAdapter.ContactSelectListener {

    /**
     * Columns asked of the phone data table. LoadContactsTask looks up CONTACT_ID, DISPLAY_NAME
     * and NUMBER by name, and getColumnIndex returns -1 for a column not in this array, so those
     * three must stay here.
     */
    public static final String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    public ContactAdapter adapter;
    public NestedListBinding binding;
    /**
     * Full loaded set. ContactSearchWatcher always filters from this list, while the adapter may
     * be pointed at a filtered copy.
     */
    public ArrayList<Contact> contacts;
    /**
     * Opened on the main thread just before LoadContactsTask runs; the task reads it once and
     * closes it.
     */
    public Cursor cursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        // i tracks the ID being checked so the exception names the first missing view: if the
        // search box exists but the list does not, i becomes rv_contactList.
        int i = R.id.layout_search_box;
        View searchBoxView = view.findViewById(R.id.layout_search_box);
        if (searchBoxView != null) {
            SortSearchBinding searchBinding = SortSearchBinding.bind(searchBoxView);
            RecyclerView recyclerView = view.findViewById(R.id.rv_contactList);
            if (recyclerView != null) {
                // The cast requires the layout's root to be a LinearLayout.
                binding = new NestedListBinding((LinearLayout) view, searchBinding, recyclerView);
                return binding.getRoot();
            }
            i = R.id.rv_contactList;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy; binding is only read while the view exists.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The same instance is handed to the adapter and later refilled in place by
        // LoadContactsTask.
        contacts = new ArrayList<>();
        adapter = new ContactAdapter(contacts, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
        // Only the search input of the shared header is used here; the sort controls are hidden.
        binding.headerBinding.sortTopLayout.setVisibility(View.GONE);
        binding.headerBinding.searchInput.addTextChangedListener(new ContactSearchWatcher(this));
        // Below API 23 the permission is granted at install, so the runtime check is skipped.
        // Sorting by display name ascending makes the list alphabetical, and filtering keeps that
        // order.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || getActivity().checkSelfPermission("android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
            cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
            new LoadContactsTask().execute();
        } else {
            // Request code 1000 must match the check in onRequestPermissionsResult.
            requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            // An empty grantResults array, which Android returns when the request is interrupted,
            // is treated as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
                new LoadContactsTask().execute();
                return;
            }
            AppUtils.showToast(getContext(), getString(R.string.error_contact_permission_denied));
            // The screen is unusable without contacts, so a denial closes the hosting activity
            // after the toast.
            getActivity().finish();
        }
    }

    /**
     * Copies the cursor rows into a task-local list on a background thread, then copies that into
     * contacts and hands the list to the adapter on the main thread.
     */
    public class LoadContactsTask extends AsyncTask<Void, Void, Void> {

        /**
         * Filled only on the worker thread and read only in onPostExecute, so the shared contacts
         * list is touched only on the main thread.
         */
        private final ArrayList<Contact> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // A null cursor leaves loaded empty, so onPostExecute simply clears the list.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Contact contact = new Contact();
                    contact.setName(name);
                    contact.setMobileNo(number);
                    // Rows without a display name are dropped. Each provider row is one phone
                    // number, so a contact with two numbers appears twice.
                    if (name != null) {
                        loaded.add(contact);
                    }
                }
                // The cursor is single-use; each load path opens a new query before starting a
                // task.
                cursor.close();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Refilling in place keeps the instance the adapter and ContactSearchWatcher hold.
            contacts.clear();
            contacts.addAll(loaded);
            // Points the adapter back at the full list in case a search had swapped in a filtered
            // one.
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        }
    }
}
