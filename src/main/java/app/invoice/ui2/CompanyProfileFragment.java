/*
 * Displays the company profile in seven editable text fields. onCreateView inflates
 * fragment_profile and keeps a reference to each field. onViewCreated, which the framework calls
 * afterwards, fills the fields from the static BoardingScreen.company when that is set. Nothing in
 * this class reads the fields back or stores them; other code reaches them through the public
 * EditText fields.
 */
package app.invoice.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.model.ApplicationSetting;

public class CompanyProfileFragment extends Fragment {
    public EditText companyNameInput;
    public EditText contactPersonInput;
    public EditText contactNumberInput;
    public EditText addressInput;
    public EditText emailInput;
    public EditText businessIdInput;
    public EditText websiteInput;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationSetting setting = BoardingScreen.setting;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lookups happen here, before the view is returned, because onViewCreated writes to
        // every field and a missing lookup would make it throw NullPointerException.
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        companyNameInput = view.findViewById(R.id.et_companyName);
        contactPersonInput = view.findViewById(R.id.et_contactPerson);
        contactNumberInput = view.findViewById(R.id.et_contactNumber);
        addressInput = view.findViewById(R.id.et_address);
        emailInput = view.findViewById(R.id.et_email);
        businessIdInput = view.findViewById(R.id.et_businessId);
        websiteInput = view.findViewById(R.id.et_website);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no company set, each field keeps whatever text the inflated layout gives it.
        if (BoardingScreen.company != null) {
            companyNameInput.setText(BoardingScreen.company.getCompanyName());
            contactPersonInput.setText(BoardingScreen.company.getPersonName());
            contactNumberInput.setText(BoardingScreen.company.getContactNumber());
            addressInput.setText(BoardingScreen.company.getAddress());
            businessIdInput.setText(BoardingScreen.company.getBusinessId());
            emailInput.setText(BoardingScreen.company.getDisplayEmail());
            websiteInput.setText(BoardingScreen.company.getWebsite());
        }
    }
}
