package com.lorrenor.express.util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key derivation for the local AES cipher (platform.AesHexCipher).
 */
public final class KeyDerivation {

    private KeyDerivation() {
    }

    /**
     * Stretches {@code seed} to a key of {@code keyLength} bytes: the SHA-1 digests of the seed
     * followed by a block counter (0, 1, 2, ...), joined and cut to length. The same seed always
     * gives the same key.
     */
    public static byte[] deriveKey(byte[] seed, int keyLength) {
        MessageDigest sha1;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] key = new byte[keyLength];
        int filled = 0;
        for (int block = 0; filled < keyLength; block++) {
            sha1.update(seed);
            sha1.update(ByteBuffer.allocate(4).putInt(block).array());
            byte[] digest = sha1.digest();
            int n = Math.min(digest.length, keyLength - filled);
            System.arraycopy(digest, 0, key, filled, n);
            filled += n;
        }
        return key;
    }
}
