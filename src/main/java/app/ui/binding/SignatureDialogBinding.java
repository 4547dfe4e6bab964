/*
 * Holds a dialog built around a SignaturePad drawing surface and its title, subtitle and footer
 * labels. The footer, header and content containers are constructor arguments without fields.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;

public final class SignatureDialogBinding {
    public final RelativeLayout rootView;
    public final SignaturePad signaturePad;
    public final TextView subtitleText;
    public final TextView footerText;
    public final TextView titleText;

    public SignatureDialogBinding(RelativeLayout rootView, RelativeLayout footer, LinearLayout header, LinearLayout contentPanel,
            SignaturePad signaturePad, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootView = rootView;
        this.signaturePad = signaturePad;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
