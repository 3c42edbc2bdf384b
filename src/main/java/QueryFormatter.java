import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Puts a query to the weather service into its form and encodes it with the key stream
 * of a RandomByteStream; decodes the service's answer with the same key stream.
 * An encoded message is the 16 key bytes, then the message bytes XORed with the stream
 * of a fresh RandomByteStream seeded with that key.
 */
class QueryFormatter {
 static final int KEY_LENGTH = 16;
 // long-lived and unseeded: it seeds itself once and draws every query's key
 private final RandomByteStream keySource = new RandomByteStream();
 private byte[] key = new byte[KEY_LENGTH];

 public String formatQuery(int count, int function, String[] params, boolean[] isEncoded){
  StringBuilder query = new StringBuilder("f=" + function + "&n=" + count);
  for (int i = 0; i < params.length; i++){
   if (params[i] != null)
    query.append("&p" + i + "=" + URLEncoder.encode(params[i], StandardCharsets.UTF_8));
  }
  keySource.getBytes(key, KEY_LENGTH);
  byte[] data = query.toString().getBytes(StandardCharsets.UTF_8);
  applyKeyStream(key, data, data.length);
  StringBuilder post = new StringBuilder();
  for (byte b : key) post.append((char) (b & 0xff));
  for (byte b : data) post.append((char) (b & 0xff));
  isEncoded[0] = true;
  return post.toString();
 }

 public String formatOutput(int length, byte[] bytes, boolean isCompressed){
  if (length <= 0) return null;
  if (isCompressed) applyKeyStream(key, bytes, length);
  return new String(bytes, 0, length, StandardCharsets.UTF_8);
 }

 /** XORs the first length bytes of data with the stream of a fresh RandomByteStream seeded with key. */
 static void applyKeyStream(byte[] key, byte[] data, int length){
  RandomByteStream stream = new RandomByteStream();
  stream.seed(key);
  for (int i = 0; i < length; i++)
   data[i] ^= stream.nextByte();
 }
}
