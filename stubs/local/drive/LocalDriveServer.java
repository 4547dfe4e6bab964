/*
 * A daemon thread takes one connection at a time on the loopback address and reads a single
 * request from it, with a chunked or sized body that may be gzip-compressed. It routes the request
 * by method and path and closes the connection after the answer. Each stored file is an id.json
 * metadata record beside an id.data content file.
 */
package local.drive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Google Drive server (Drive REST API v3), which can't be had here. It keeps the
 * uploaded files in a folder on this machine and answers the calls the app's Drive client makes,
 * on 127.0.0.1 only: list files (GET drive/v3/files), upload (POST upload/drive/v3/files,
 * uploadType=multipart, or POST drive/v3/files for metadata only), metadata and download
 * (GET drive/v3/files/{id}; the content with alt=media, also under download/) and delete. No sign-in is checked.
 * Point the Drive client at it with setRootUrl("http://127.0.0.1:" + port + "/").
 */
public class LocalDriveServer {
    private final File folder;
    private final ServerSocket serverSocket;
    private final Gson gson = new Gson();
    private volatile boolean running = true;

    public LocalDriveServer(File folder, int port) throws IOException {
        this.folder = folder;
        folder.mkdirs();
        this.serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "LocalDriveServer");
        thread.setDaemon(true);
        thread.start();
    }

    /** The root URL to give the Drive client. */
    public String getRootUrl() {
        return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/";
    }

    public void stop() throws IOException {
        running = false;
        serverSocket.close();
    }

    private void serve() {
        while (running) {
            try (Socket socket = serverSocket.accept()) {
                handle(socket.getInputStream(), socket.getOutputStream());
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void handle(InputStream in, OutputStream out) throws IOException {
        String requestLine = readLine(in);
        if (requestLine == null || requestLine.isEmpty()) {
            return;
        }
        Map<String, String> headers = new HashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        byte[] body = readBody(in, headers);
        String[] parts = requestLine.split(" ");
        String method = parts[0];
        String target = parts.length > 1 ? parts[1] : "/";
        String path = target;
        Map<String, String> query = new HashMap<>();
        int q = target.indexOf('?');
        if (q >= 0) {
            path = target.substring(0, q);
            for (String pair : target.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        try {
            if (path.equals("/drive/v3/files") && method.equals("GET")) {
                respond(out, 200, "application/json", listFiles(query.get("q")).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload/drive/v3/files") && method.equals("POST")) {
                respond(out, 200, "application/json", upload(headers.get("content-type"), body).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
                JsonObject metadata = body.length > 0 ? gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class) : new JsonObject();
                respond(out, 200, "application/json", store(metadata, new byte[0]).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/drive/v3/files/") || path.startsWith("/download/drive/v3/files/")) {
                String id = path.substring(path.indexOf("/files/") + "/files/".length());
                File meta = new File(folder, id + ".json");
                if (id.contains("/") || !meta.exists()) {
                    respond(out, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"File not found\"}}".getBytes(StandardCharsets.UTF_8));
                } else if (method.equals("DELETE")) {
                    meta.delete();
                    new File(folder, id + ".data").delete();
                    respond(out, 204, null, new byte[0]);
                } else if ("media".equals(query.get("alt"))) {
                    respond(out, 200, "application/octet-stream", readAll(new File(folder, id + ".data")));
                } else {
                    // Any other method here, PATCH included, only returns the stored metadata
                    // unchanged, whereas Drive applies the update.
                    respond(out, 200, "application/json", readAll(meta));
                }
            } else {
                respond(out, 404, "application/json", ("{\"error\":{\"code\":404,\"message\":\"Not found: " + method + " " + path + "\"}}").getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            respond(out, 400, "application/json", ("{\"error\":{\"code\":400,\"message\":\"" + e + "\"}}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String listFiles(String q) throws IOException {
        String contains = null;
        // Of the q string only a name contains '…' term is used. Other terms such as trashed,
        // mimeType or parents filters are ignored, which Drive would apply.
        if (q != null && q.contains("name contains '")) {
            int start = q.indexOf("name contains '") + "name contains '".length();
            contains = q.substring(start, q.indexOf('\'', start));
        }
        List<JsonObject> files = new ArrayList<>();
        File[] metas = folder.listFiles((dir, name) -> name.endsWith(".json"));
        if (metas != null) {
            for (File meta : metas) {
                JsonObject file = gson.fromJson(new String(readAll(meta), StandardCharsets.UTF_8), JsonObject.class);
                if (contains == null || file.get("name").getAsString().contains(contains)) {
                    files.add(file);
                }
            }
        }
        // The list is always newest modifiedTime first and comes in one page with no
        // nextPageToken. Drive honours the orderBy, pageSize and fields parameters, which are
        // ignored here.
        files.sort((a, b) -> b.get("modifiedTime").getAsString().compareTo(a.get("modifiedTime").getAsString()));
        StringBuilder json = new StringBuilder("{\"kind\":\"drive#fileList\",\"files\":[");
        for (int i = 0; i < files.size(); i++) {
            json.append(i > 0 ? "," : "").append(files.get(i));
        }
        return json.append("]}").toString();
    }

    /** multipart/related: first part the metadata JSON, second part the content. */
    private String upload(String contentType, byte[] body) throws IOException {
        // uploadType is never read. A resumable request, which Drive answers with a session
        // Location to upload to, is stored at once here, with its metadata JSON kept as the
        // content.
        if (contentType == null || !contentType.contains("boundary=")) {
            return store(new JsonObject(), body).toString();
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }
        List<byte[]> contents = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            contents.add(content);
            pos = next;
        }
        JsonObject metadata = contents.isEmpty() ? new JsonObject()
                : gson.fromJson(new String(contents.get(0), StandardCharsets.UTF_8), JsonObject.class);
        return store(metadata, contents.size() > 1 ? contents.get(1) : new byte[0]).toString();
    }

    private synchronized JsonObject store(JsonObject metadata, byte[] content) throws IOException {
        String id = UUID.randomUUID().toString().replace("-", "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String now = format.format(new Date());
        JsonObject file = new JsonObject();
        file.addProperty("kind", "drive#file");
        file.addProperty("id", id);
        // Only name and mimeType are kept from the metadata. Parents and other fields are dropped,
        // so a file placed in appDataFolder or a folder is not kept there as it would be in Drive.
        file.addProperty("name", metadata.has("name") ? metadata.get("name").getAsString() : "Untitled");
        file.addProperty("mimeType", metadata.has("mimeType") ? metadata.get("mimeType").getAsString() : "application/octet-stream");
        file.addProperty("size", String.valueOf(content.length));
        file.addProperty("createdTime", now);
        file.addProperty("modifiedTime", now);
        file.addProperty("starred", false);
        write(new File(folder, id + ".data"), content);
        write(new File(folder, id + ".json"), file.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static void respond(OutputStream out, int code, String type, byte[] body) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(code).append(code < 300 ? " OK" : " Error").append("\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        head.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        byte[] body;
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String sizeLine;
            while ((sizeLine = readLine(in)) != null) {
                int semicolon = sizeLine.indexOf(';');
                int size = Integer.parseInt((semicolon >= 0 ? sizeLine.substring(0, semicolon) : sizeLine).trim(), 16);
                if (size == 0) {
                    readLine(in);
                    break;
                }
                out.write(readFully(in, size));
                readLine(in);
            }
            body = out.toByteArray();
        } else if (headers.containsKey("content-length")) {
            body = readFully(in, Integer.parseInt(headers.get("content-length")));
        } else {
            body = new byte[0];
        }
        if ("gzip".equalsIgnoreCase(headers.get("content-encoding"))) {
            try (InputStream gzip = new GZIPInputStream(new java.io.ByteArrayInputStream(body))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = gzip.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                body = out.toByteArray();
            }
        }
        return body;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("connection closed");
            }
            read += n;
        }
        return data;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readFully(in, (int) file.length());
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
