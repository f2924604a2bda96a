/*
 * Converts an HttpCookie to a hex string and back by wrapping it in this Serializable holder.
 * encode sets the cookie field and serializes the holder, whose writeObject writes the cookie's
 * attributes in a fixed order. decode deserializes a holder, whose readObject rebuilds a new
 * HttpCookie from those attributes in the same order, and takes the cookie out of it. Both
 * directions log I/O failures and return null instead of throwing.
 */
package com.briridor.virtuososdk.utility;

import com.briridor.common.utility.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * Turns an {@link HttpCookie} (which is not serializable) into a string for the cookie store and
 * back. The cookie's attributes are written with Java serialization and the bytes stored as hex.
 */
public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    /**
     * Transient so default serialization skips it; writeObject and readObject carry its attributes
     * instead.
     */
    private transient HttpCookie cookie;

    /**
     * @return the cookie as a hex string, or null if it could not be written
     */
    public String encode(HttpCookie cookie) {
        // Each encode overwrites this field, which writeObject then reads.
        this.cookie = cookie;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            ObjectOutputStream outputStream = new ObjectOutputStream(os);
            // Serializing the holder invokes the private writeObject below, so only the listed
            // attributes go into the bytes.
            outputStream.writeObject(this);
            outputStream.close();
        } catch (IOException e) {
            Logger2.error("IOException in encodeCookie", e);
            return null;
        }
        return byteArrayToHexString(os.toByteArray());
    }

    /**
     * @return the cookie read back from a string made by {@link #encode(HttpCookie)}, or null if
     * the string cannot be read
     */
    public HttpCookie decode(String encodedCookie) {
        byte[] bytes = hexStringToByteArray(encodedCookie);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        HttpCookie cookie = null;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // Deserialization builds a fresh holder and runs its readObject, so the cookie is read
            // from that object, not from this one.
            cookie = ((SerializableHttpCookie) objectInputStream.readObject()).cookie;
        } catch (IOException e) {
            Logger2.error("IOException in decodeCookie", e);
        } catch (ClassNotFoundException e) {
            Logger2.error("ClassNotFoundException in decodeCookie", e);
        }
        return cookie;
    }

    /**
     * The order and types of the writes here must match the reads in readObject exactly; adding an
     * attribute means changing both.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getCommentURL());
        out.writeObject(cookie.getDomain());
        out.writeLong(cookie.getMaxAge());
        out.writeObject(cookie.getPath());
        out.writeObject(cookie.getPortlist());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.getSecure());
        out.writeBoolean(cookie.getDiscard());
        out.writeBoolean(cookie.isHttpOnly());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        // Name and value come first because they are needed to construct the cookie before the
        // setters run.
        cookie = new HttpCookie(name, value);
        cookie.setComment((String) in.readObject());
        cookie.setCommentURL((String) in.readObject());
        cookie.setDomain((String) in.readObject());
        cookie.setMaxAge(in.readLong());
        cookie.setPath((String) in.readObject());
        cookie.setPortlist((String) in.readObject());
        cookie.setVersion(in.readInt());
        cookie.setSecure(in.readBoolean());
        cookie.setDiscard(in.readBoolean());
        cookie.setHttpOnly(in.readBoolean());
    }

    private static String byteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte element : bytes) {
            // Masking turns a signed byte into 0 to 255; for example, byte -1 becomes 255, written
            // "ff", and 10 gets a leading zero as "0a" so that every byte takes two digits.
            int v = element & 0xff;
            if (v < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    private static byte[] hexStringToByteArray(String hexString) {
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits makes one byte: "0a" gives (0 << 4) + 10 = 10.
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }
}
