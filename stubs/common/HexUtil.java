// A stand-in for the IDTech UniMag SDK's hex helper (not served).
package common;

public final class HexUtil {
    private HexUtil() {
    }

    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
