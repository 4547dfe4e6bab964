/*
 * Tags text as a type-3 record; blank text leaves type 0.
 */
package app.invoice.core.tlv;

public class TypeThreeRecord extends BaseRecord {

    public TypeThreeRecord(String text) {
        super(3, text);
    }
}
