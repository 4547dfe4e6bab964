package app.invoice.core.tlv;

import android.util.Base64;

import com.google.common.primitives.Bytes;
import com.google.common.primitives.UnsignedBytes;

import java.nio.charset.StandardCharsets;

public class PayloadEncoder {
    public String one = "";
    public String two = "";
    public String three = "";
    public String four = "";
    public String five = "";

    /**
     * Fields always go in tag order 1 to 5. An empty field still gets its tag and a length of 0.
     * The length is the field's UTF-8 byte count, which is what follows it in the payload.
     */
    public String encode() {
        byte[] chunkOne = encodeChunk("1", Integer.toString(one.getBytes(StandardCharsets.UTF_8).length), one);
        byte[] chunkTwo = encodeChunk("2", Integer.toString(two.getBytes(StandardCharsets.UTF_8).length), two);
        byte[] chunkThree = encodeChunk("3", Integer.toString(three.getBytes(StandardCharsets.UTF_8).length), three);
        byte[] chunkFour = encodeChunk("4", Integer.toString(four.getBytes(StandardCharsets.UTF_8).length), four);
        byte[] chunkFive = encodeChunk("5", Integer.toString(five.getBytes(StandardCharsets.UTF_8).length), five);

        byte[] oneAndTwo = Bytes.concat(chunkOne, chunkTwo);
        byte[] threeFour = Bytes.concat(oneAndTwo, chunkThree);
        byte[] threeFourFive = Bytes.concat(threeFour, chunkFour);
        byte[] payload = Bytes.concat(threeFourFive, chunkFive);
        // Flag 0 is Base64.DEFAULT, which adds line breaks, so removing them keeps the result on
        // one line.
        return Base64.encodeToString(payload, 0).replace("\n", "");
    }

    // Builds a tag byte, a length byte and the text bytes.
    public final byte[] encodeChunk(String chunkType, String chunkLength, String text) {
        // The length is parsed as an unsigned byte, so text longer than 255 UTF-8 bytes throws
        // NumberFormatException.
        byte[] type = new byte[]{Byte.parseByte(chunkType), UnsignedBytes.parseUnsignedByte(chunkLength)};
        byte[] textBytes = text.getBytes(StandardCharsets.UTF_8);
        return Bytes.concat(type, textBytes);
    }
}
