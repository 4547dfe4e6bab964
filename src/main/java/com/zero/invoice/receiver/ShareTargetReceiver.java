package com.zero.invoice.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.zero.invoice.utils.MarketingAnalytics;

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
}
