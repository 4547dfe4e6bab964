/*
 * Checks that PayloadEncoder writes its five fields in tag order, each as a tag byte, a one-byte
 * UTF-8 length and the text, and returns the whole as Base64.
 */
package app.invoice.core.tlv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** The invoice QR payload: tags 1 to 5, each with its length in UTF-8 bytes and text, Base64 on one line. */
@RunWith(RobolectricTestRunner.class)
public class PayloadEncoderTest {

    @Test
    public void encodesTheFiveFieldsInTagOrder() throws Exception {
        PayloadEncoder encoder = new PayloadEncoder();
        encoder.one = "\u0645\u062a\u062c\u0631"; // four Arabic letters, two bytes each: length 8
        encoder.two = "123";
        encoder.three = "2024-01-02T10:00:00Z";
        encoder.four = "115.00";
        encoder.five = "15.00";

        // The Base64 is decoded back so the raw tag-length-value bytes can be compared.
        byte[] decoded = Base64.decode(encoder.encode(), Base64.DEFAULT);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        String[] values = {"\u0645\u062a\u062c\u0631", "123", "2024-01-02T10:00:00Z", "115.00", "15.00"};
        for (int i = 0; i < values.length; i++) {
            byte[] text = values[i].getBytes(StandardCharsets.UTF_8);
            // The expected bytes are built the same way: tag i + 1, the byte count of the text,
            // then the bytes themselves.
            expected.write(i + 1);
            expected.write(text.length);
            expected.write(text);
        }
        assertArrayEquals(expected.toByteArray(), decoded);
    }

    @Test
    public void aFieldOf200BytesKeepsItsLengthInOneUnsignedByte() throws Exception {
        PayloadEncoder encoder = new PayloadEncoder();
        encoder.one = new String(new char[100]).replace("\0", "\u0645"); // 100 Arabic letters: 200 bytes

        byte[] decoded = Base64.decode(encoder.encode(), Base64.DEFAULT);

        assertEquals(1, decoded[0]);
        // Java bytes are signed, so a stored 200 reads as -56, and masking with 0xFF recovers 200.
        assertEquals(200, decoded[1] & 0xFF);
        // Each of the four unset fields is counted as a tag plus a zero length, two bytes apiece.
        assertEquals(2 + 200 + 4 * 2, decoded.length);
    }
}
