/*
 * Lets a SignaturePad on the signature screen take a listener without reacting to starting,
 * finishing or clearing a signature.
 */
package app.ui.listener;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zero.invoice.setting.activity.SignatureActivity;

/**
 * Holds the signature screen for SignaturePad.OnSignedListener; every callback is empty.
 */
public class SignaturePadListener implements SignaturePad.OnSignedListener {

    public final SignatureActivity activity;

    public SignaturePadListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartSigning() {
    }

    @Override
    public void onSigned() {
    }

    @Override
    public void onClear() {
    }
}
