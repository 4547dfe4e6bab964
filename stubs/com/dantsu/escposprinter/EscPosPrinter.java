/*
 * Turns formatted receipt text into one ESC/POS byte stream and passes it to the connection's
 * write and send. toBytes starts the stream with a printer reset, then splits the text into lines.
 * writeLine sends a line holding an image as the decoded image bytes, sends a single-segment line
 * with a printer alignment command, and pads a multi-segment line into columns with spaces.
 * writeStyled turns the tags into printer commands.
 */
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.textparser.PrinterTextParserImg;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ESC/POS printer (com.dantsu.escposprinter, not on Maven Central), written from
 * the formatted text its callers build: it turns that text into the printer's ESC/POS byte stream
 * and hands it to the connection. One text line is one printed line. [L], [C] and [R] align what
 * follows; several of them on one line share the line in equal columns. Inside a line &lt;b&gt;,
 * &lt;u&gt; and &lt;font size='big|tall|wide|normal'&gt; style the text, and &lt;img&gt;HEX&lt;/img&gt;
 * prints a picture made by PrinterTextParserImg.
 */
public class EscPosPrinter extends EscPosPrinterSize {

    private static final byte[] INIT = {0x1B, 0x40};
    private static final byte LF = 0x0A;
    private static final Pattern ALIGN = Pattern.compile("\\[([LCR])\\]");
    /**
     * Only the b, u and font tags are matched here, so barcode and qrcode tags, which the library
     * itself prints as codes, come out as plain text in this stub.
     */
    private static final Pattern TAG = Pattern.compile("<(/?)(b|u|font)(?:\\s+size\\s*=\\s*['\"]?(\\w+)['\"]?)?\\s*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMG = Pattern.compile("<img>([0-9A-Fa-f\\s]*)</img>", Pattern.CASE_INSENSITIVE);

    private final DeviceConnection printerConnection;
    private final Charset charset = Charset.forName("windows-1252");

    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) throws EscPosConnectionException {
        super(printerDpi, printerWidthMM, printerNbrCharactersPerLine);
        if (printerConnection == null) {
            throw new EscPosConnectionException("No printer connection");
        }
        if (!printerConnection.isConnected()) {
            printerConnection.connect();
        }
        this.printerConnection = printerConnection;
    }

    public EscPosPrinter printFormattedText(String text) throws EscPosConnectionException {
        printerConnection.write(toBytes(text));
        printerConnection.send();
        return this;
    }

    /** Prints the text, feeds the paper past the cutter and cuts it. */
    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] body = toBytes(text);
        out.write(body, 0, body.length);
        byte[] cut = {0x1B, 0x64, 0x03, 0x1D, 0x56, 0x01};
        out.write(cut, 0, cut.length);
        printerConnection.write(out.toByteArray());
        printerConnection.send();
        return this;
    }

    /** The ESC/POS bytes of a formatted text, starting with the printer reset. */
    public byte[] toBytes(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(INIT, 0, INIT.length);
        if (text == null) {
            return out.toByteArray();
        }
        String[] lines = text.split("\n");
        for (String line : lines) {
            writeLine(out, line);
        }
        return out.toByteArray();
    }

    private void writeLine(ByteArrayOutputStream out, String line) {
        Matcher img = IMG.matcher(line);
        if (img.find()) {
            Matcher align = ALIGN.matcher(line.substring(0, img.start()));
            char alignment = 'L';
            while (align.find()) {
                alignment = align.group(1).charAt(0);
            }
            writeAlign(out, alignment);
            do {
                byte[] picture = PrinterTextParserImg.hexadecimalStringToBytes(img.group(1).replaceAll("\\s", ""));
                out.write(picture, 0, picture.length);
            } while (img.find());
            writeAlign(out, 'L');
            return;
        }
        List<Character> alignments = new ArrayList<>();
        List<String> segments = new ArrayList<>();
        Matcher align = ALIGN.matcher(line);
        int start = 0;
        char current = 'L';
        while (align.find()) {
            if (align.start() > start) {
                alignments.add(current);
                segments.add(line.substring(start, align.start()));
            }
            current = align.group(1).charAt(0);
            start = align.end();
        }
        if (start < line.length() || segments.isEmpty()) {
            alignments.add(current);
            segments.add(line.substring(start));
        }

        if (segments.size() == 1) {
            writeAlign(out, alignments.get(0));
            writeStyled(out, segments.get(0));
            writeAlign(out, 'L');
            out.write(LF);
            return;
        }
        int lineWidth = printerNbrCharactersPerLine;
        int columnWidth = lineWidth / segments.size();
        writeAlign(out, 'L');
        for (int i = 0; i < segments.size(); i++) {
            int width = i == segments.size() - 1 ? lineWidth - columnWidth * i : columnWidth;
            int length = visibleLength(segments.get(i));
            int before = 0;
            if (length < width) {
                char a = alignments.get(i);
                before = a == 'R' ? width - length : a == 'C' ? (width - length) / 2 : 0;
            }
            writeSpaces(out, before);
            writeStyled(out, segments.get(i));
            if (i < segments.size() - 1) {
                writeSpaces(out, Math.max(0, width - before - length));
            }
        }
        out.write(LF);
    }

    private void writeAlign(ByteArrayOutputStream out, char alignment) {
        out.write(0x1B);
        out.write(0x61);
        out.write(alignment == 'C' ? 1 : alignment == 'R' ? 2 : 0);
    }

    private void writeSpaces(ByteArrayOutputStream out, int count) {
        for (int i = 0; i < count; i++) {
            out.write(' ');
        }
    }

    /** Writes text with its style tags turned into bold, underline and character size commands. */
    private void writeStyled(ByteArrayOutputStream out, String segment) {
        Matcher tag = TAG.matcher(segment);
        int start = 0;
        boolean styled = false;
        while (tag.find()) {
            writeText(out, segment.substring(start, tag.start()));
            boolean close = !tag.group(1).isEmpty();
            String name = tag.group(2).toLowerCase();
            if (name.equals("b")) {
                out.write(0x1B);
                out.write(0x45);
                out.write(close ? 0 : 1);
            } else if (name.equals("u")) {
                out.write(0x1B);
                out.write(0x2D);
                out.write(close ? 0 : 1);
            } else {
                out.write(0x1D);
                out.write(0x21);
                out.write(close ? 0 : sizeOf(tag.group(3)));
            }
            styled = true;
            start = tag.end();
        }
        writeText(out, segment.substring(start));
        if (styled) {
            byte[] reset = {0x1B, 0x45, 0x00, 0x1B, 0x2D, 0x00, 0x1D, 0x21, 0x00};
            out.write(reset, 0, reset.length);
        }
    }

    private static int sizeOf(String size) {
        if (size == null) {
            return 0;
        }
        switch (size.toLowerCase()) {
            case "big":
                return 0x11;
            case "tall":
                return 0x01;
            case "wide":
                return 0x10;
            default:
                return 0;
        }
    }

    private void writeText(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(charset);
        out.write(bytes, 0, bytes.length);
    }

    /** Printed width in characters: tags take none, big and wide characters take two. */
    private static int visibleLength(String segment) {
        Matcher tag = TAG.matcher(segment);
        int start = 0;
        int factor = 1;
        int length = 0;
        while (tag.find()) {
            length += (tag.start() - start) * factor;
            if (tag.group(2).equalsIgnoreCase("font")) {
                int size = tag.group(1).isEmpty() ? sizeOf(tag.group(3)) : 0;
                factor = (size & 0x10) != 0 ? 2 : 1;
            }
            start = tag.end();
        }
        return length + (segment.length() - start) * factor;
    }
}
