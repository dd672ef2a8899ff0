/*
 * Builds a multipart/form-data body in memory. Each addPart call writes one part into a byte
 * buffer: a "--boundary" line, headers, a blank line, the content, then CRLF. The closing
 * "--boundary--" line is never stored in the buffer; it is added each time the body is written
 * out, so parts can still be added between writes. Length, content and writeTo all read the same
 * buffer, which is why the entity can be sent more than once.
 */
package module;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

/**
 * A multipart/form-data request body built in memory from text fields and file parts.
 */
public class MultipartEntity implements HttpEntity {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final char[] BOUNDARY_CHARS =
            "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    /**
     * Thirty characters drawn at random from a 64-character set, fixed for the object's life. All
     * parts and the Content-Type header use this one value.
     */
    private final String boundary;
    // The parts written so far; the closing boundary is added on output.
    private final ByteArrayOutputStream parts = new ByteArrayOutputStream();

    public MultipartEntity() {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 30; i++) {
            sb.append(BOUNDARY_CHARS[random.nextInt(BOUNDARY_CHARS.length)]);
        }
        boundary = sb.toString();
    }

    /**
     * Every text piece is encoded as UTF-8 before it goes into the buffer.
     */
    private void write(String text) {
        byte[] bytes = text.getBytes(UTF8);
        parts.write(bytes, 0, bytes.length);
    }

    /**
     * The name and value are written exactly as given; nothing is escaped.
     */
    public void addPart(String name, String value) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n"
                + value + "\r\n");
    }

    /** Reads the stream to its end and closes it. */
    public void addPart(String name, String fileName, InputStream in) throws IOException {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n");
        // Copies in 4096-byte chunks until read returns -1. The stream is closed even on failure,
        // but the part's header and any bytes already read stay in the buffer.
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                parts.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        write("\r\n");
    }

    /**
     * Built fresh on every call. With the 30-character boundary it is 2 + 30 + 2 + 2 = 36 bytes.
     */
    private byte[] closing() {
        return ("--" + boundary + "--\r\n").getBytes(UTF8);
    }

    @Override
    public boolean isRepeatable() {
        // Writing does not drain the buffer, so the body can be produced again, for example on a
        // retry.
        return true;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public long getContentLength() {
        // Buffer size plus the closing line. An empty entity gives 0 + 36 = 36 bytes.
        return parts.size() + closing().length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader(HTTP.CONTENT_TYPE, "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public InputStream getContent() throws IOException {
        // Each call writes a full copy into a new array, so every returned stream starts at the
        // beginning.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeTo(body);
        return new ByteArrayInputStream(body.toByteArray());
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // The closing line follows the stored parts on every write, and the stored buffer is left
        // unchanged.
        parts.writeTo(outstream);
        outstream.write(closing());
        outstream.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    /** The body is held in memory, so there is nothing to release. */
    @Override
    @Deprecated
    public void consumeContent() throws IOException {
    }
}
