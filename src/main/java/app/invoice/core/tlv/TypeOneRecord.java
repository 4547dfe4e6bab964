/*
 * Tags the uri as a type-1 record; blank input leaves type 0.
 */
package app.invoice.core.tlv;

public class TypeOneRecord extends BaseRecord {
    public TypeOneRecord(String uri) {
        super(1, uri);
    }
}
