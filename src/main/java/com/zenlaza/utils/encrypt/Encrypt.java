/*
 * Builds the framed, XOR-masked bytes that Decrypt reads back. The frame is a marker, two key
 * bytes, the skip and pad counts, random filler, a masked four-byte length, the masked UTF-8
 * payload and random trailing padding. The keys and counts come from random() unless they are
 * passed in. pcEncrypt is a simpler scheme: one key byte followed by every payload byte XORed with
 * that key.
 */
package com.zenlaza.utils.encrypt;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Encrypt {

    /**
     * 加密
     */
    public static byte[] encrypt(String s) {
        return Encrypt.encrypt(s, random(), random(), random(), random());
    }

    private static byte random() {
        // Gives a value from 0 to 7, because the double modulo 8 stays below 8 before the cast.
        // The same source feeds the keys, the counts and the filler.
        return (byte) ((int) ((Math.random() * 127) % 8));
    }

    private static byte[] encrypt(String s, byte eo, byte oo, byte skip, byte pad) {
        byte[] data = s.getBytes(Charset.forName("UTF-8"));
        // Example: a 5-byte payload with skip 3 and pad 2 gives 5 + 12 + 3 + 2 = 22 bytes.
        int d = data.length + 12 + skip + pad;
        byte[] encryptedData = new byte[Math.max(0, d)];
        try {
            int offset = 0;
            encryptedData[offset++] = (byte) (0xff);
            encryptedData[offset++] = (byte) (0xff);
            encryptedData[offset++] = (byte) (0xff);
            encryptedData[offset++] = (byte) (0xfe);
            encryptedData[offset++] = eo;
            encryptedData[offset++] = oo;
            encryptedData[offset++] = skip;
            encryptedData[offset++] = pad;
            for (int i = skip - 1; i >= 0; i--) {
                encryptedData[offset++] = random();
            }
            int l = data.length;
            // The length bytes alternate between eo and oo from the high byte down, in the same
            // order Decrypt uses to reassemble them.
            encryptedData[offset++] = (byte) (((l >> 24) & 0xff) ^ eo);
            encryptedData[offset++] = (byte) (((l >> 16) & 0xff) ^ oo);
            encryptedData[offset++] = (byte) (((l >> 8) & 0xff) ^ eo);
            encryptedData[offset++] = (byte) ((l & 0xff) ^ oo);
            // Bytes at even payload indexes use eo and odd ones use oo. Indexes count from the
            // payload start, so they line up with Decrypt's loop.
            for (int j = data.length - 1; j >= 0; j--) {
                encryptedData[offset + j] = (byte) (data[j] ^ ((j & 0x01) == 0 ? eo : oo));
            }
            offset += data.length;
            for (int k = pad - 1; k >= 0; k--) {
                encryptedData[offset++] = random();
            }
        } catch (Exception e) {
            Logger.getLogger(Encrypt.class.getName())
                    .log(Level.WARNING, String.format("encrypt error, all:%s, data.length:%s, exor:%s, oxor:%s, skip:%s, pad:%s",
                            d, data.length, eo, oo, skip, pad), e);
        }
        return encryptedData;
    }

    public static byte[] pcEncrypt(String s) {
        return pcEncrypt(s, random());
    }

    /**
     * Encodes with the platform default charset, unlike the UTF-8 framed form. The output is one
     * byte longer than the input, with the key first.
     */
    public static byte[] pcEncrypt(String s,byte key) {
        byte[] data = s.getBytes();
        int l = data.length;
        byte[] encryptedData = new byte[l + 1];
        encryptedData[0] = key;
        for (int i = l - 1; i >= 0; i--) {
            encryptedData[i + 1] = (byte) (data[i] ^ key);
        }
        return encryptedData;
    }
}
