package com.zero.invoice.model;

import androidx.annotation.Keep;

/**
 * One entry of the log list of a RenewalInvoice, as the server sends it.
 */
@Keep
public class LogsObject {

}
