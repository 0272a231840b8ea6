package com.solnelix.lor.utils;

public class BlockTeaCipher {

    /**
     * Returns an encrypted version of the original data using the key.
     *
     * @param data the original data
     * @param key  encryption key
     * @return an encrypted version of the original data
     */
    public static final byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0)
            return data;

        return intsToBytes(encryptInts(bytesToInts(data, true),
                bytesToInts(key, false)), false);
    }

    /**
     * Returns an encrypted version of the data using the key.
     *
     * @param data the original data
     * @param key  encryption key
     * @return an encrypted version of the data
     */
    private static final int[] encryptInts(int[] data, int[] key) {
        int n = data.length - 1;

        if (n < 1)
            return data;

        if (key.length < 4) {
            int[] newKey = new int[4];
            System.arraycopy(key, 0, newKey, 0, key.length);
            key = newKey;
        }

        int z = data[n], y = data[0], delta = 0x9e3779b9, sum = 0, e;

        int q = 6 + 52 / (n + 1);

        while (q-- > 0) {
            sum += delta;
            e = (sum >>> 2) & 3;

            for (int p = 0; p < n; p++) {
                y = data[p + 1];
                z = data[p] += mix(sum, y, z, p, e, key);
            }

            y = data[0];
            z = data[n] += mix(sum, y, z, n, e, key);
        }

        return data;
    }

    /**
     * Returns a decrypted version of an encoded message.
     *
     * @param data the encrypted message
     * @param key  the key
     * @return decrypted version of an encoded message
     */
    public static final byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0)
            return data;

        return intsToBytes(decryptInts(bytesToInts(data, false),
                bytesToInts(key, false)), true);
    }

    /**
     * Returns a decrypted version of an encoded message.
     *
     * @param data the encrypted message
     * @param key  the key
     * @return decrypted version of an encoded message
     */
    private static final int[] decryptInts(int[] data, int[] key) {
        int n = data.length - 1;

        if (n < 1)
            return data;

        if (key.length < 4) {
            int[] newKey = new int[4];
            System.arraycopy(key, 0, newKey, 0, key.length);
            key = newKey;
        }

        int z = data[n], y = data[0], delta = 0x9e3779b9, sum, e;

        int q = 6 + 52 / (n + 1);
        sum = q * delta;

        while (sum != 0) {
            e = (sum >>> 2) & 3;

            for (int p = n; p > 0; p--) {
                z = data[p - 1];
                y = data[p] -= mix(sum, y, z, p, e, key);
            }

            z = data[n];
            y = data[0] -= mix(sum, y, z, 0, e, key);
            sum -= delta;
        }

        return data;
    }

    /**
     * A mixer for the tea encryption.
     */
    private static final int mix(int sum, int y, int z, int p, int e, int[] k) {
        return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)))
                ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    /**
     * Converts an int array to a byte array (suitabe for pure java encryption
     * approach).
     */
    private static final byte[] intsToBytes(final int[] toSplit,
                                            final boolean trim) {
        int length = toSplit.length << 2;
        int trailing = length;

        if (trim) {
            trailing = toSplit[toSplit.length - 1];

            if (trailing > length || trailing < 0)
                return null;
        }

        byte[] data = new byte[trailing];

        for (int i = 0; i < trailing; i++)
            data[i] = (byte) (255 & (toSplit[i >>> 2] >>> ((i & 3) << 3)));

        return data;
    }

    /**
     * Converts a byte array to an int array (suitabe for pure java encryption
     * approach).
     */
    private static final int[] bytesToInts(final byte[] arrayToSplit,
                                           final boolean includeLength) {
        int marker = ((arrayToSplit.length & 3) == 0) ? (arrayToSplit.length >>> 2)
                : ((arrayToSplit.length >>> 2) + 1);

        int[] dataList;

        if (includeLength) {
            dataList = new int[marker + 1];
            dataList[marker] = arrayToSplit.length;
        } else {
            dataList = new int[marker];
        }

        int len = arrayToSplit.length;

        for (int i = 0; i < len; i++)
            dataList[i >>> 2] |= (255 & arrayToSplit[i]) << ((i & 3) << 3);

        return dataList;
    }

}
