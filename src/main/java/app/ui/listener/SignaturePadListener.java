package app.ui.listener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zero.invoice.setting.activity.SignatureActivity;

/**
 * Holds the signature screen for SignaturePad.b_2; no methods are declared here.
 */
public class SignaturePadListener implements SignaturePad.b_2 {

    public final SignatureActivity activity;

    public SignaturePadListener(SignatureActivity activity) {
        this.activity = activity;
    }
}
