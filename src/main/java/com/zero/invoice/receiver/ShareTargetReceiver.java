package com.zero.invoice.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zero.invoice.utils.MarketingAnalytics;

import app.crypto.AppPreferences;

/**
 * Receives the result of a Chooser-based share action. The component name gives
 * us the package of the app the user picked (e.g. com.whatsapp) so we can
 * classify the share channel.
 */
public class ShareTargetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields 0, and the share is then recorded under organization 0.
        long organizationId = intent.getLongExtra("organization_id", 0L);
        ComponentName chosen = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
        // With no chosen component the package is empty, so the share is classed as pdf_other.
        String pkg = (chosen == null) ? "" : chosen.getPackageName().toLowerCase();

        String channel;
        // WhatsApp is tested first, so a package containing both whatsapp and mail counts as
        // whatsapp. Example: com.microsoft.office.outlook maps to email.
        if (pkg.contains("whatsapp")) {
            channel = "whatsapp";
        } else if (pkg.contains("gmail") || pkg.contains("mail") || pkg.contains("outlook")) {
            channel = "email";
        } else {
            channel = "pdf_other";
        }

        MarketingAnalytics.get(context).invoiceShared(organizationId, channel);
    }

    /**
     * A chooser for sharing an invoice whose pick is reported back to this receiver, with the
     * organization of the stored login. The PendingIntent is mutable so the system can add the
     * chosen component.
     */
    public static Intent createChooser(Context context, Intent target, CharSequence title) {
        Intent callback = new Intent(context, ShareTargetReceiver.class);
        callback.putExtra("organization_id", AppPreferences.getOrganizationId(context));
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        return Intent.createChooser(target, title, pendingIntent.getIntentSender());
    }
}
