/*
 * Builds random strings from 62 letters and digits using one shared SecureRandom.
 */
package sdk.pendo.io.util

import java.security.SecureRandom

class RandomStringUtil {
    companion object{
        private const val alphabet = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        /**
         * On SecureRandom, setSeed adds the 20 generated bytes to the existing seed rather than
         * replacing it.
         */
        private val random = SecureRandom().apply {
            setSeed(generateSeed(20))
        }

        fun randomString(sizeOfRandomString: Int): String {
            // Zero or negative sizes give an empty string.
            if(sizeOfRandomString < 1)
                return ""
            val sb = StringBuilder(sizeOfRandomString)
            for (i in 0 until sizeOfRandomString)
                // nextInt(62) picks each index uniformly from 0 to 61.
                sb.append(alphabet[random.nextInt(alphabet.length)])
            return sb.toString()
        }
    }
}
