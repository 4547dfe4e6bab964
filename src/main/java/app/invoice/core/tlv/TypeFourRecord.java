/*
 * Tags text as a type-4 record; blank text leaves type 0.
 */
package app.invoice.core.tlv;

public class TypeFourRecord extends BaseRecord {

    public TypeFourRecord(String text) {
        super(4, text);
    }
}
