/*
 * Reverses the frame Encrypt builds: it checks the four-byte marker, reads the two XOR keys and
 * the skip and pad counts, then unmasks the length and the payload.
 */
package com.zenlaza.utils.encrypt;

public class Decrypt {



    public static byte[] decrypt(byte[] data) {
        // The marker bytes are the 0xff, 0xff, 0xff, 0xfe that Encrypt writes; a short or unmarked
        // input gives an empty array.
        if (data.length <= 12 || (data[0]) != -1 || (data[1]) != -1 || (data[2]) != -1 || (data[3]) != -2) {
            return new byte[0];
        }
        byte eo = data[4];
        byte oo = data[5];
        byte skip = (byte) (data[6]);
        byte pad = (byte) (data[7]);
        int l = (((data[skip + 8] & 0xff) ^ eo) << 24)
                | (((data[skip + 9] & 0xff) ^ oo) << 16)
                | (((data[skip + 10] & 0xff) ^ eo) << 8)
                | ((data[skip + 11] & 0xff) ^ oo);
        // The fixed 12 is the eight header bytes plus the four length bytes. A stored length that
        // disagrees with the total size is rejected.
        if (l != data.length - 12 - skip - pad) {
            return new byte[0];
        }
        byte[] d = new byte[l];
        int s = 12 + skip;
        for (int p = d.length - 1; p >= 0; p--) {
            d[p] = (byte) (data[s + p] ^ ((p & 0x01) == 0 ? eo : oo));
        }
        return d;
    }
}
