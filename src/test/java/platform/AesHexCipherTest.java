package platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.security.InvalidKeyException;

import org.junit.Test;

/** AesHexCipher as SessionDB uses it: session ids and stored passwords, keyed by one seed. */
public class AesHexCipherTest {

    private static final String SEED = "0123456789abcdef";

    @Test
    public void sameTextGivesSameUpperCaseHexAndDecryptsBack() throws Exception {
        String id = AesHexCipher.encryptString(SEED, "12_34");

        assertTrue(id.matches("[0-9A-F]{32}"));
        assertEquals(id, AesHexCipher.encryptString(SEED, "12_34"));
        assertNotEquals(id, AesHexCipher.encryptString(SEED, "12_35"));
        assertEquals("12_34", AesHexCipher.decryptString(SEED, id));
    }

    @Test(expected = InvalidKeyException.class)
    public void seedOfNoAesKeyLengthIsRefused() throws Exception {
        // SessionDB's placeholder seed is 17 bytes: it logs "Crypto not available" and stores "".
        AesHexCipher.encryptString("<ENCRYPTION_SEED>", "secret");
    }
}
