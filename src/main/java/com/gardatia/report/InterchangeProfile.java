/*
 * Wraps two profile flag bytes and decodes single bits into capability checks and a readable
 * multi-line report. Three bits have public predicate methods, which toString reuses, while the
 * other bits are tested inline. Line prefixes come from the same cached, reflectively resolved
 * indent lookup that AuthRecord uses.
 */
package com.gardatia.report;

import com.gardatia.runtime.ClassResolver;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;

public class InterchangeProfile {

    public byte capabilities;
    public byte extendedCapabilities;

    public InterchangeProfile(byte capabilities, byte extendedCapabilities) {
        this.capabilities = capabilities;
        this.extendedCapabilities = extendedCapabilities;
    }

    public boolean isCdaSupported() {
        // CDA is the lowest bit, so capabilities 0x41 gives 0x41 & 1 = 1 and returns true.
        return (capabilities & 1) == 1;
    }

    public boolean isCardholderVerificationSupported() {
        // The byte is sign-extended to int, but masking with 0x10 keeps only that bit, so the
        // result is 0 or 16 and the test stays correct for negative bytes.
        return (capabilities & 0x10) > 0;
    }

    public boolean isExpresspayMobileSupported() {
        return (extendedCapabilities & 0x40) > 0;
    }

    @Override
    public String toString() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.println(indent(0) + "Application Interchange Profile:");
        // The level-2 prefix is fetched once and shared by every detail line; each line prints one
        // of two fixed sentences depending on its bit.
        String indentation = indent(2);
        pw.println(indentation + ((capabilities & 0x40) > 0 ? "Static Data Authentication (SDA) supported" : "Static Data Authentication (SDA) not supported"));
        pw.println(indentation + ((capabilities & 0x20) > 0 ? "Dynamic Data Authentication (DDA) supported" : "Dynamic Data Authentication (DDA) not supported"));
        pw.println(indentation + (isCardholderVerificationSupported() ? "Cardholder verification is supported" : "Cardholder verification is not supported"));
        pw.println(indentation + ((capabilities & 0x08) > 0 ? "Terminal risk management is to be performed" : "Terminal risk management does not need to be performed"));
        pw.println(indentation + ((capabilities & 0x04) > 0 ? "Issuer authentication is supported" : "Issuer authentication is not supported"));
        pw.println(indentation + (isCdaSupported() ? "Combined Dynamic Data Authentication (CDA) supported" : "Combined Dynamic Data Authentication (CDA) not supported"));
        // ~0x7f as an int is 0xFFFFFF80, and a byte with its top bit set sign-extends to a
        // negative int, so the mask leaves exactly -128; for example 0x80 matches, while 0x7f
        // gives 0 and prints the magstripe-only text.
        pw.println(indentation + ((extendedCapabilities & ~0x7f) == -128 ? "EMV and Magstripe mode is supported" : "Magstripe only mode is supported"));
        pw.println(indentation + (isExpresspayMobileSupported() ? "Expresspay Mobile is supported" : "Expresspay Mobile is not supported"));
        pw.println(indentation + ((extendedCapabilities & 0x20) > 0 ? "Expresspay Mobile HCE is supported" : "Expresspay Mobile HCE is not supported"));
        return sw.toString();
    }

    // Looks up the line prefix for the given indentation level through a reflectively resolved class.
    private static String indent(int level) {
        try {
            Map methodCache = ClassResolver.methodCache;
            // The cache key and target method match AuthRecord's lookup, so both classes resolve
            // the method once and share the cached entry.
            Object method = methodCache.get(-216371936);
            if (method == null) {
                method = ((Class) ClassResolver.resolveClass((char) 29959, 746, 15)).getMethod("Billing", int.class);
                methodCache.put(-216371936, method);
            }
            return (String) ((Method) method).invoke(null, level);
        } catch (Throwable e) {
            // The cause is unwrapped so that exceptions raised inside the invoked method reach
            // callers of toString unchanged.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * Throws the given throwable unchecked; the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
