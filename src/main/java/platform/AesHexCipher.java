package platform;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.lorrenor.express.util.KeyDerivation;

public abstract class AesHexCipher {

    /**
     * Takes {@code clearText} and encrypts it with {@code key}, both represented as Strings.
     * Both the input and output of the encryption are expected to be in natural string format.
     * @param key AES password. Must be plaintext.
     * @param clearText plain text to encrypt
     * @return base-16 (two hex digit) encoded aes cipher
     * @throws InvalidKeyException if the key is invalid for any reason
     * @throws NoSuchAlgorithmException if the version of android doesn't support the algorithm
     * @throws BadPaddingException if the padding is bad
     * @throws IllegalBlockSizeException if the input isn't the right size for the algorithm
     * @throws NoSuchPaddingException if the version of android doesn't support the padding type
     */
    public static String encryptString(String key, String clearText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] dataBytes = clearText.getBytes(Charset.forName("UTF-8"));
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        SecretKey aesKey = deriveAesKey(key, keyBytes.length);
        byte[] cipherBytes = encryptAes(aesKey.getEncoded(), dataBytes);
        return bytesToHex(cipherBytes);
    }

    /**
     * Decrypts {@code hexEncodedCipherText} with {@code key}.
     * @param key AES key
     * @param hexEncodedCipherText hex encoded encrypted string
     * @throws InvalidKeyException if the key is invalid for any reason
     * @throws NoSuchAlgorithmException if the version of android doesn't support the algorithm
     * @throws BadPaddingException if the padding is bad
     * @throws IllegalBlockSizeException if the input isn't the right size for the algorithm
     * @throws NoSuchPaddingException if the version of android doesn't support the padding type
     */
    public static String decryptString(String key, String hexEncodedCipherText) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        SecretKey aesKey = deriveAesKey(key, keyBytes.length);
        byte[] cipherBytes = hexToBytes(hexEncodedCipherText);
        final byte[] plaintextBytes = decryptAes(aesKey.getEncoded(), cipherBytes);
        return new String(plaintextBytes);
    }

    private static void appendHexByte(StringBuffer buf, byte b) {
        final String hexMap = "0123456789ABCDEF";

        final int highNibble = (b >> 4) & 0xf;
        buf.append(hexMap.charAt(highNibble));

        final int lowNibble = b & 0xf;
        buf.append(hexMap.charAt(lowNibble));
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            AesHexCipher.appendHexByte(buf, bytes[i]);
        }
        return buf.toString();
    }

    public static byte[] hexToBytes(String hexStr) {
        final byte[] bytes = new byte[hexStr.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            final String hexChunk = hexStr.substring(i * 2, (i * 2) + 2);
            bytes[i] = (byte) (int) Integer.valueOf(hexChunk, 16);
        }

        return bytes;
    }

    private static byte[] encryptAes(byte[] key, byte[] input) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        return cipher.doFinal(input);
    }

    private static byte[] decryptAes(byte[] secret, byte[] encryptedInput) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(secret, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        return cipher.doFinal(encryptedInput);
    }

    private static SecretKey deriveAesKey(String keyText, int keyLength) {
        return new SecretKeySpec(KeyDerivation.deriveKey(keyText.getBytes(StandardCharsets.UTF_8), keyLength), "AES");
    }

}
