/*
 * PrinterTask subclass that adds only a constructor forwarding the Context.
 */
package app.printing;

import android.content.Context;

public class DefaultPrinterTask
        extends PrinterTask
{
    public DefaultPrinterTask(Context context)
    {
        super(context);
    }
}
