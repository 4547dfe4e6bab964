/*
 * Tags text as a type-2 record; blank text leaves type 0.
 */
package app.invoice.core.tlv;

public class TypeTwoRecord extends BaseRecord {
    public TypeTwoRecord(String s) {
        super(2, s);
    }
}
