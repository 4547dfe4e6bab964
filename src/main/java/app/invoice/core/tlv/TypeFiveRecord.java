/*
 * Tags text as a type-5 record; blank text leaves type 0.
 */
package app.invoice.core.tlv;

public class TypeFiveRecord extends BaseRecord {
    public TypeFiveRecord(String text) {
        super(5, text);
    }
}
