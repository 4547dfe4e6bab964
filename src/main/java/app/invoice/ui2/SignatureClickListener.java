/*
 * When clicked, opens the signature source dialog with the owning fragment as its listener, using
 * the fragment's child fragment manager so the dialog belongs to that fragment.
 */
package app.invoice.ui2;

import android.view.View;

import app.billform.ui.SignatureSourceDialog;

public class SignatureClickListener implements View.OnClickListener {

    public final SignatureFragment owner;

    public SignatureClickListener(SignatureFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SignatureSourceDialog sourceDialog = new SignatureSourceDialog();
        sourceDialog.listener = this.owner;
        sourceDialog.show(this.owner.getChildFragmentManager(), "Signature");
    }
}
