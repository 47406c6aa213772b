package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A plain stand-in for the car's head unit at the far end of the phone's RFCOMM link, for runs on
 * this machine; not a part of the app. It speaks the link's framing (0xFF05, length, transaction
 * id, the XML message, CRC-16) and acknowledges every message the phone sends. It leads the
 * authentication the app's session thread waits for (NEGOTIATE_PARAMS, VERIFY_KEY, the PIN it
 * shows, ENTER_PIN, success) without checking the phone's keys, answers the vehicle data and the
 * position the app asks for from the run's data file ("headUnit": telematics, version,
 * screenSize, rcaId, huIdentifier, pin, vehicleData, position), and prints every message the phone
 * sends, such as a destination with its position and name.
 */
public final class HeadUnitStandIn implements Runnable {

    private static final Pattern ATTRIBUTE = Pattern.compile("(\\w[\\w-]*)=\"([^\"]*)\"");

    private final JsonNode data;
    private final InputStream fromPhone;
    private final OutputStream toPhone;
    private int transactionId;
    private volatile boolean running = true;
    private volatile boolean paired;

    public HeadUnitStandIn(JsonNode data, InputStream fromPhone, OutputStream toPhone) {
        this.data = data;
        this.fromPhone = fromPhone;
        this.toPhone = toPhone;
    }

    public void stop() {
        running = false;
    }

    /** True once the head unit has accepted the phone. */
    public boolean isPaired() {
        return paired;
    }

    /** Opens the authentication, then answers the phone until stopped. */
    @Override
    public void run() {
        try {
            send("<auth-request phase=\"NEGOTIATE_PARAMS\" rca-id=\"" + text("rcaId") + "\" version=\"" + text("version")
                    + "\" telematics=\"" + text("telematics") + "\" screen-size=\"" + text("screenSize")
                    + "\" huIdentifier=\"" + text("huIdentifier") + "\" />");
            while (running) {
                byte[] payload = readFrame();
                if (payload == null) {
                    continue;
                }
                if (payload.length > 1) {
                    answer(new String(payload, StandardCharsets.UTF_8).trim());
                }
            }
        } catch (IOException | InterruptedException e) {
            if (running) {
                System.out.println("head unit: link closed (" + e + ")");
            }
        }
    }

    private void answer(String message) throws IOException {
        System.out.println("head unit <- " + message);
        String huId = " huIdentifier=\"" + text("huIdentifier") + "\"";
        if (message.startsWith("<auth-response") && message.contains("phase=\"NEGOTIATE_PARAMS")) {
            send("<auth-request phase=\"VERIFY_KEY\"" + huId + " />");
        } else if (message.startsWith("<auth-response") && message.contains("phase=\"VERIFY_KEY")) {
            System.out.println("head unit: shows PIN " + text("pin") + " to pair the phone");
            send("<auth-ack phase=\"VERIFY_KEY\" result=\"FALSE\" reason=\"DISPLAY_PIN\" />");
            send("<auth-request phase=\"ENTER_PIN\"" + huId + " />");
        } else if (message.startsWith("<auth-response")) {
            send("<auth-ack result=\"TRUE\" />");
            paired = true;
            System.out.println("head unit: phone paired");
        } else if (message.startsWith("<vehicle-data-request")) {
            String request = attribute(message, "request");
            send("<vehicle-data-response request=\"" + request + "\" data=\""
                    + data.path("vehicleData").path(request).asText("") + "\" />");
        } else if (message.startsWith("<poi-request") && message.contains("GET_CURRENT_POSITION")) {
            send("<poi-response request=\"GET_CURRENT_POSITION\" result=\"TRUE\" />");
            send("<gpx:gpx xmlns:gpx=\"http://www.topografix.com/GPX/1/1\"><gpx:wpt lat=\""
                    + data.path("position").path("lat").asText() + "\" lon=\""
                    + data.path("position").path("lon").asText() + "\" /></gpx:gpx>");
        } else if (message.startsWith("<gpx")) {
            System.out.println("head unit: destination \"" + element(message, "name") + "\" at "
                    + attribute(message, "lat") + "," + attribute(message, "lon"));
        }
    }

    private String text(String field) {
        return data.path(field).asText("");
    }

    private static String attribute(String message, String name) {
        Matcher matcher = ATTRIBUTE.matcher(message);
        while (matcher.find()) {
            if (matcher.group(1).equals(name)) {
                return matcher.group(2);
            }
        }
        return "";
    }

    private static String element(String message, String name) {
        Matcher matcher = Pattern.compile("<(?:\\w+:)?" + name + ">([^<]*)<").matcher(message);
        return matcher.find() ? matcher.group(1) : "";
    }

    /** One frame of the phone, acknowledged when it carries a message; null while none is there. */
    private byte[] readFrame() throws IOException, InterruptedException {
        int first = read();
        if (first != 0xFF || read() != 0x05) {
            return null;
        }
        int length = read() << 8 | read();
        int id = read() << 8 | read();
        byte[] payload = new byte[length];
        for (int i = 0; i < length; i++) {
            payload[i] = (byte) read();
        }
        read();
        read();
        if (length > 1) {
            write(frame(new byte[] {1}, id));
        }
        return payload;
    }

    /** The next byte of the phone; waits for it without blocking on the pipe's writer. */
    private int read() throws IOException, InterruptedException {
        while (running && fromPhone.available() == 0) {
            Thread.sleep(5);
        }
        if (!running) {
            throw new InterruptedException("stopped");
        }
        return fromPhone.read();
    }

    private void send(String message) throws IOException {
        System.out.println("head unit -> " + message);
        transactionId = transactionId % 60000 + 1;
        write(frame(message.getBytes(StandardCharsets.UTF_8), transactionId));
        try {
            // gives the phone time to take each message on its own
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private synchronized void write(byte[] frame) throws IOException {
        toPhone.write(frame);
        toPhone.flush();
    }

    private static byte[] frame(byte[] payload, int id) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xFF);
        out.write(0x05);
        out.write(payload.length >> 8);
        out.write(payload.length);
        out.write(id >> 8);
        out.write(id);
        out.write(payload, 0, payload.length);
        int crc = crc(out.toByteArray());
        out.write(crc >> 8);
        out.write(crc);
        return out.toByteArray();
    }

    /** The link's CRC-16: polynomial 0x4599, bits taken low first, starting from 0. */
    private static int crc(byte[] bytes) {
        int crc = 0;
        for (byte b : bytes) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0x4599 : crc >> 1;
            }
        }
        return crc;
    }
}
