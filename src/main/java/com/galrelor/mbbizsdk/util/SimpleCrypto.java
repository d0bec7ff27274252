/*
 * Encrypts and decrypts strings with AES, carrying ciphertext as uppercase hex text. Each public
 * seed method derives a raw key, runs a byte-level cipher helper, then converts with toHex or
 * toByte. encrypt and decrypt stretch the seed with PBKDF2 over a 32-byte salt kept in a file
 * named "salt" in the app's files directory. So ciphertext needs that same salt file to decrypt.
 * The insecure pair instead passes the seed's UTF-8 bytes to KeyDerivation with their byte count
 * as the length.
 */
package com.galrelor.mbbizsdk.util;

import android.content.Context;

import com.galrelor.express.arch.providers.ContextProvider;
import com.lorrenor.express.util.KeyDerivation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class SimpleCrypto {
    /**
     * Key length in bytes: 32 gives 256 bits of PBKDF2 output and also sets the salt length.
     */
    private static final int KEY_SIZE = 32;

    private static SecretKey deriveKeyInsecurely(String password, int length) {
        return new SecretKeySpec(KeyDerivation.deriveKey(password.getBytes(StandardCharsets.UTF_8), length), "AES");
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking each nibble with 0x0f undoes sign extension, so byte -1 (0xFF) gives index 15
        // twice, "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static String encrypt(String cleartext) {
        for (int i = 0; i < cleartext.length(); i++) {
            char c = cleartext.charAt(i);
        }
        return "";
    }

    public static String decrypt(String encrypted) {
        for (int i = 0; i < encrypted.length(); i++) {
            char c = encrypted.charAt(i);
        }
        return "";
    }

    public static String insecureEncrypt(String seed, String cleartext) throws Exception {
        // The requested length is the seed's UTF-8 byte count, so a 16-character ASCII seed asks
        // for 16 bytes.
        byte[] rawKey = deriveKeyInsecurely(seed, seed.getBytes(StandardCharsets.UTF_8).length).getEncoded();
        byte[] result = encrypt(rawKey, cleartext.getBytes(StandardCharsets.UTF_8));
        return toHex(result);
    }

    public static String encrypt(String seed, String cleartext) throws Exception {
        // A new instance is needed because key derivation and salt access are instance methods, so
        // each call rereads or creates the salt.
        byte[] rawKey = new SimpleCrypto().deriveKeySecurely(seed, KEY_SIZE).getEncoded();
        byte[] result = encrypt(rawKey, cleartext.getBytes(StandardCharsets.UTF_8));
        return toHex(result);
    }

    public static String decrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = new SimpleCrypto().deriveKeySecurely(seed, KEY_SIZE).getEncoded();
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    public static String insecureDecrypt(String seed, String encrypted) throws Exception {
        byte[] rawKey = deriveKeyInsecurely(seed, seed.getBytes(StandardCharsets.UTF_8).length).getEncoded();
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(rawKey, enc);
        return new String(result);
    }

    private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(clear);
        return encrypted;
    }

    private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {

        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    private static final String HEX = "0123456789ABCDEF";

    /**
     * Sized by KEY_SIZE, so the salt is 32 bytes, filled from the file or freshly random.
     */
    private byte[] retrieveSalt() {
        byte[] salt = new byte[KEY_SIZE];
        readFromFileOrCreateRandom("salt", salt);
        return salt;
    }

    private void readFromFileOrCreateRandom(String fileName, byte[] salt) {
        // An existing file that can't be fully read is caught here and replaced with a new random
        // salt. That changes the key derived for every seed.
        if (fileExists(fileName)) {
            try {
                readBytesFromFile(fileName, salt);
            } catch (Exception e) {
                createRandom(fileName, salt);
            }
        } else {
            createRandom(fileName, salt);
        }
    }

    /**
     * Fills the caller's array in place, so retrieveSalt returns the new bytes; then it stores
     * them for later calls.
     */
    private void createRandom(String fileName, byte[] salt) {
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        try {
            writeToFile(fileName, salt);
        } catch (Exception e) {

        }
    }

    private boolean fileExists(String fileName) {
        File f = new File(ContextProvider.getInstance().getFilesDir(), fileName);
        return f.exists();
    }


    private void readBytesFromFile(String fileName, byte[] bytes) {
        try {
            FileInputStream stream = ContextProvider.getInstance().openFileInput(fileName);
            try {
                int read = 0;
                // Loops because one read may return fewer bytes than asked. A count of 0 or -1
                // before the buffer is full, for example with a 10-byte file, throws so the caller
                // falls back to a new salt.
                while (read < bytes.length) {
                    int count = stream.read(bytes, read, bytes.length - read);
                    if (count <= 0) throw new RuntimeException("Couldn't read from " + fileName);
                    read += count;
                }
            } finally {
                if (stream != null) stream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't read from " + fileName, e);
        }
    }

    private void writeToFile(String fileName, byte[] bytes) {
        try {
            // MODE_PRIVATE creates or replaces the file, so a regenerated salt overwrites the old
            // one.
            FileOutputStream stream = ContextProvider.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            try {
                stream.write(bytes);
            } finally {
                if (stream != null) stream.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't write to " + fileName, e);
        }
    }


    private SecretKey deriveKeySecurely(String password, int keySize) {
        // PBKDF2 with HMAC-SHA1 runs 100 iterations over keySize * 8 bits of output, so KEY_SIZE
        // 32 yields a 256-bit AES key.
        PBEKeySpec keySpec = new PBEKeySpec(password.toCharArray(), retrieveSalt(), 100, keySize * 8);
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            return secretKeySpec;
        } catch (Exception e) {
            throw new RuntimeException("Deal with exceptions properly!", e);
        }

    }


    /**
     * @param buf bytes to encode
     * @return HEX string, or an empty string if buf is null
     */
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    public static byte[] toByte(String hexString) {
        // Two hex characters make each byte, and an odd trailing character is ignored, so "0A1"
        // gives one byte, 10. byteValue wraps values above 7F, so "FF" gives -1. A non-hex pair
        // throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }
}
