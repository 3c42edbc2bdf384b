/*
 * Tests Server against the stub service. getCities returns null on success and fills initialList,
 * or a text starting with "Error: " on failure. getWeather returns the service's item value, No
 * report or Unknown city. setCities replaces the service's list and returns it joined by ";".
 * Further tests show that RandomByteStream gives one stream per key, draws its own key from a
 * SecureRandom when unseeded, and refuses a key shorter than sixteen bytes.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.security.SecureRandom;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ServerTest {
    @Test
    void queriesAndAnswersCrossTheEncodedProtocol() throws Exception {
        TestHost host = new TestHost(TestHost.REPORTS);
        try {
            Server server = new Server(host.base.toString());
            // With no list set, the stub serves its file's first five entries, here two.
            assertNull(server.getCities());
            assertEquals("[AL1:Birmingham, Alabama, AK1:Anchorage, Alaska]", Arrays.toString(server.initialList.getItems()));
            assertEquals("10 AM", server.getWeather("AL1", "time", 2));
            assertEquals("50 F", server.getWeather("AL1", "Temperature", 2));
            // Humidity is missing from Birmingham's report, and Anchorage's line has no items.
            // Both answer No report, while TX2 is in neither the file nor the list.
            assertEquals("No report", server.getWeather("AL1", "Humidity", 2));
            assertEquals("No report", server.getWeather("AK1", "Temperature", 2));
            assertEquals("Unknown city", server.getWeather("TX2", "Temperature", 2));

            assertEquals("TX2:Austin, Texas;AL1:Birmingham, Alabama",
                    server.setCities("TX2;AL1", "Austin;Birmingham", "Texas;Alabama"));
            // Once TX2 is in the list set by setCities, a missing report gives No report instead
            // of Unknown city.
            assertEquals("No report", server.getWeather("TX2", "Temperature", 2));
            assertNull(server.getCities());
            assertEquals("[TX2:Austin, Texas, AL1:Birmingham, Alabama]", Arrays.toString(server.initialList.getItems()));
        } finally {
            host.service.stop(0);
        }
    }

    @Test
    void aServiceThatIsDownGivesTheErrorPrefix() throws Exception {
        int port;
        // The port came from a socket that is closed again, so nothing is listening there and the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Server server = new Server("http://localhost:" + port + "/");
        assertTrue(server.getCities().startsWith("Error: java.net.ConnectException"));
        assertEquals(0, server.initialList.getItemCount());
        assertTrue(server.getWeather("AL1", "time", 1).startsWith("Error: "));
    }

    @Test
    void freshStreamsSeededWithOneKeyGiveOneStream() {
        byte[] key = "sixteen key byte".getBytes();
        // The two keys differ only in their last byte, yet their streams must differ.
        byte[] other = "sixteen key bytf".getBytes();
        assertArrayEquals(stream(key), stream(key));
        assertFalse(Arrays.equals(stream(key), stream(other)));
    }

    /** 600 bytes, past the first 256-byte block, of a fresh stream seeded with key. */
    private static byte[] stream(byte[] key) {
        RandomByteStream random = new RandomByteStream();
        assertTrue(random.seed(key));
        byte[] bytes = new byte[600];
        random.getBytes(bytes, bytes.length);
        return bytes;
    }

    @Test
    void anUnseededStreamTakesItsKeyFromSecureRandom() throws Exception {
        RandomByteStream random = new RandomByteStream();
        // Drawing a byte before any seed makes the stream fill its private random field, read here
        // by reflection.
        random.nextByte();
        Field source = RandomByteStream.class.getDeclaredField("random");
        source.setAccessible(true);
        assertTrue(source.get(random) instanceof SecureRandom);
    }

    @Test
    void aKeyShorterThanSixteenBytesIsRefused() {
        RandomByteStream random = new RandomByteStream();
        // Fifteen bytes are one short of the key length, and both they and null give false.
        assertFalse(random.seed(new byte[15]));
        assertFalse(random.seed(null));
    }
}
