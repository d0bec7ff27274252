/*
 * Builds the length prefix for a tagged byte value. The first constructor measures the value and
 * stores its length as a single byte when it is below 128. Longer values get a marker byte from
 * 0x81 to 0x84, followed by bytes returned from a static Dashboard(int) method that is found by
 * reflection and cached in the shared map As.compliance. The second constructor takes a prefix
 * that is already built and only checks that the stated length matches the value. A static
 * initializer sets class-level counters, a char table and a long constant before any instance
 * exists.
 */
package com.s.d;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.s.b.As;
import java.lang.reflect.Method;
import java.util.Map;

public class Connect {
    private static final byte[] PRIMARY_TABLE = null;
    private static final int PRIMARY_OFFSET = 0;
    private static final byte[] SECONDARY_TABLE = null;
    private static final int SECONDARY_OFFSET = 0;
    /**
     * Length prefix: one byte for short values, otherwise a marker byte followed by the encoded
     * length.
     */
    public byte[] Connect;
    /**
     * Value bytes, kept by reference rather than copied, so later changes to the caller's array
     * show through this field.
     */
    public byte[] Dashboard;
    public int length;
    public Object tag;

    private static int flowCounter;
    private static int flowStep;
    private static int SDKs;
    private static int sdkStep;
    private static char[] Billing;
    private static long Terminal;

    /**
     * Derives the prefix from value.length, so callers never supply it. A null value raises
     * NullPointerException inside the try block, which the outer catch then handles.
     */
    public Connect(Object tag, byte[] value) {
        try {
            this.tag = tag;
            this.Dashboard = value;
            int length = value.length;
            this.length = length;
            // Short form for lengths below 128, otherwise 0x81..0x84 followed by the length bytes.
            byte[] lengthBytes = new byte[1];
            if (length > 127) {
                if (length <= 255) {
                    lengthBytes = new byte[2];
                    // Marker 0x81 means one length byte follows. For example, a length of 200
                    // takes this branch and gives a two-byte prefix, with 0x81 first and the
                    // returned bytes after it.
                    lengthBytes[0] = -127;
                    byte[] encodedLength;
                    try {
                        Object[] args = {length};
                        Map compliance = As.compliance;
                        // All four branches use the same cache key, so whichever branch runs first
                        // stores the Method and every later construction reuses it without another
                        // lookup.
                        Object method = compliance.get(-1338833049);
                        if (method == null) {
                            // getMethod finds only a public Dashboard method taking an int on the
                            // Class this call returns. If the method is missing,
                            // NoSuchMethodException ends up in the outer catch.
                            method = ((Class) As.Connect((char) (29959 - (android.os.Process.myTid() >> 22)),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 746,
                                    TextUtils.getOffsetBefore("", 0) + 15)).getMethod("Dashboard", int.class);
                            compliance.put(-1338833049, method);
                        }
                        // The receiver passed to invoke is null, so Dashboard must be static.
                        // Otherwise invoke throws NullPointerException.
                        encodedLength = (byte[]) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException, so its cause is rethrown to surface the real
                        // error. Failures that have no cause, such as access errors, are rethrown
                        // unchanged.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Copies the returned bytes in after the marker. If the result is longer than
                    // the space left after the marker, ArrayIndexOutOfBoundsException is thrown.
                    // If it is shorter, the remaining slots stay zero.
                    System.arraycopy(encodedLength, 0, lengthBytes, 1, encodedLength.length);
                } else if (length <= 65535) {
                    lengthBytes = new byte[3];
                    lengthBytes[0] = -126;
                    byte[] encodedLength;
                    try {
                        Object[] args = {length};
                        Map compliance = As.compliance;
                        Object method = compliance.get(-1338833049);
                        if (method == null) {
                            method = ((Class) As.Connect((char) (KeyEvent.getDeadChar(0, 0) + 29959),
                                    ImageFormat.getBitsPerPixel(0) + 747,
                                    15 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("Dashboard", int.class);
                            compliance.put(-1338833049, method);
                        }
                        encodedLength = (byte[]) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    System.arraycopy(encodedLength, 0, lengthBytes, 1, encodedLength.length);
                } else if (length <= 16777215) {
                    lengthBytes = new byte[4];
                    lengthBytes[0] = -125;
                    byte[] encodedLength;
                    try {
                        Object[] args = {length};
                        Map compliance = As.compliance;
                        Object method = compliance.get(-1338833049);
                        if (method == null) {
                            method = ((Class) As.Connect((char) (29959 - TextUtils.indexOf("", "", 0)),
                                    746 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                    15 - (ViewConfiguration.getEdgeSlop() >> 16))).getMethod("Dashboard", int.class);
                            compliance.put(-1338833049, method);
                        }
                        encodedLength = (byte[]) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    System.arraycopy(encodedLength, 0, lengthBytes, 1, encodedLength.length);
                } else {
                    lengthBytes = new byte[5];
                    lengthBytes[0] = -124;
                    byte[] encodedLength;
                    try {
                        Object[] args = {length};
                        Map compliance = As.compliance;
                        Object method = compliance.get(-1338833049);
                        if (method == null) {
                            char c = (char) (29959 - Gravity.getAbsoluteGravity(0, 0));
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // Each signum-style expression yields -1, 0 or 1 from a timeout value,
                            // and that result is added to a base number to form an argument for
                            // the class lookup.
                            method = ((Class) As.Connect(c,
                                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 745,
                                    16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)))
                                    .getMethod("Dashboard", int.class);
                            compliance.put(-1338833049, method);
                        }
                        encodedLength = (byte[]) ((Method) method).invoke(null, args);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    System.arraycopy(encodedLength, 0, lengthBytes, 1, encodedLength.length);
                }
            } else {
                // Lengths from 0 to 127 fit in a non-negative byte, so the length itself is the
                // whole prefix. For example, a length of 5 gives the single byte 0x05.
                lengthBytes[0] = (byte) length;
            }
            // The prefix is assigned only after the encoding succeeds. Any failure earlier leaves
            // the constructor by the catch below instead.
            this.Connect = lengthBytes;
        } catch (Throwable undeclared) {
            // Every Throwable from the body passes through rethrowUnchecked, including checked
            // ones that reflection rethrows above. Whatever it returns is then thrown, so this
            // constructor declares no checked exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Takes a caller-built prefix for cases where the length bytes already exist. Nothing checks
     * that lengthBytes actually encodes length.
     */
    public Connect(Object tag, int length, byte[] lengthBytes, byte[] value) {
        // The only check compares the declared length with the value size. For example, a length
        // of 3 with a four-byte value throws IllegalArgumentException, and a null value throws
        // NullPointerException here.
        if (length != value.length) {
            throw new IllegalArgumentException("length != bytes.length");
        }
        this.tag = tag;
        this.Connect = lengthBytes;
        this.Dashboard = value;
        this.length = length;
    }

    static {
        // initStaticsEarly runs before the counters are assigned and initStatics runs between the
        // two counter pairs. Reordering these statements changes which values each of those calls
        // sees.
        initStaticsEarly();
        flowCounter = 0;
        flowStep = 1;
        initStatics();
        SDKs = 0;
        sdkStep = 1;
        Billing = new char[]{'\u17f0', '\u17b9', '\u1787', '\u1782', '\u17ad', '\u17a0', '\u17a2', '\u17a4', '\u17a5',
                '\u17a0', '\u17a2', '\u1787', '\u175a', '\u1759', '\u175e', '\u1751', '\u17bf', '\u17bc', '\u175e',
                '\u1750', '\u175b', '\u175b', '\u1753', '\u1752', '\u175b', '\u1740', '\u1743', '\u175d', '\u1751',
                '\u1747', '\u1747', '\u17bd', '\u17b1', '\u175b', '\u1799', '\u175e', '\u1746', '\u1759', '\u1744',
                '\u175b', '\u175c', '\u1755', '\u17f5', '\u17bb', '\u17bd', '\u17b2', '\u17bb', '\u17ba', '\u17b8',
                '\u17a3', '\u17a5', '\u17d0', '\u1785', '\u17a5', '\u17a2', '\u17a3', '\u17a5', '\u17ff', '\u17b9',
                '\u17ba', '\u17a0', '\u17a3', '\u17ba', '\u1799', '\u1798', '\u17ba', '\u17a7', '\u17a7', '\u17bb',
                '\u17a2', '\u17a3', '\u17a2', '\u17a2', '\u17ff', '\u17a4', '\u17a2', '\u17a4', '\u17a3', '\u17ad',
                '\u17ac', '\u1780', '\u1799', '\u17a3', '\u175c', '\u16eb', '\u16e9', '\u16ee', '\u16ef', '\u16e9',
                '\u16d3', '\u16d6', '\u16ea', '\u16eb', '\u16d7', '\u16d3', '\u17f3', '\u17b8', '\u17b8', '\u17bb',
                '\u17a7', '\u17a0', '\u17a2', '\u17f0', '\u17bb', '\u17a7', '\u17a3', '\u17a7', '\u17a5', '\u1785',
                '\u17f0', '\u17ba', '\u17f3', '\u17ba', '\u17a0', '\u17ab', '\u17ad', '\u17a3', '\u17a1', '\u17a3',
                '\u17a7', '\u17f3', '\u17ba', '\u17a0', '\u17ab', '\u17ad', '\u17a3', '\u17a1', '\u17a3', '\u17a7',
                '\u1786', '\u17e6', '\u17bc', '\u175d', '\u1755', '\u1753', '\u1751', '\u175a', '\u1745', '\u1743',
                '\u1758', '\u1752', '\u1781', '\u1747', '\u174f', '\u174f', '\u174e', '\u1749', '\u17b6', '\u174b',
                '\u174e', '\u174d', '\u17b4', '\u174c', '\u174e', '\u1745', '\u1747', '\u178e', '\u175b', '\u1759',
                '\u1742', '\u1740', '\u1748', '\u1740', '\u175f', '\u175a', '\u174e', '\u1741', '\u1744', '\u1746',
                '\u175d', '\u17fb', '\u17a4', '\u179b', '\u1780', '\u17ff', '\u1787', '\u1798', '\u17bf', '\u17bf',
                '\u17ba', '\u17a5', '\u17af', '\u1700', '\u170a', '\u176f', '\u1765', '\u170e', '\u1703', '\u1718',
                '\u171d', '\u171d', '\u1766', '\u17ff', '\u17a0', '\u17a5', '\u17ba', '\u17bf', '\u17bf', '\u1798',
                '\u1787', '\u17a2', '\u17ac', '\u17a4', '\u179a', '\u16ef', '\u16e8', '\u16d3', '\u16e2', '\u172e',
                '\u17f8', '\u17a2', '\u17a5', '\u1783', '\u17be', '\u17ba', '\u17a5', '\u17fb', '\u17a1', '\u17b9',
                '\u17a4', '\u17b0', '\u17af', '\u17fb', '\u17ba', '\u17bf', '\u17b1', '\u1796', '\u170a', '\u1701',
                '\u170e', '\u170a', '\u1709', '\u170c', '\u1701', '\u1708', '\u170e', '\u1701', '\u17fd', '\u17a7',
                '\u1798', '\u1799', '\u17bd', '\u17a5', '\u1781', '\u1799', '\u17bd', '\u17a3', '\u17a8', '\u17ab',
                '\u17aa', '\u17a0', '\u17a7', '\u17a7', '\u17a2', '\u17a2', '\u177f', '\u1778', '\u177f', '\u177f',
                '\u1774', '\u1773', '\u1766', '\u17a4', '\u1712', '\u171d', '\u1705', '\u1702', '\u1703', '\u1701',
                '\u1718', '\u1710', '\u171e', '\u1711', '\u1771', '\u1771', '\u1717', '\u1717', '\u1771', '\u1770',
                '\u1712', '\u171f', '\u171f', '\u1713', '\u171a', '\u171b', '\u17f8', '\u17ac', '\u17a2', '\u1787',
                '\u17e6', '\u1780', '\u17ab', '\u17a3', '\u17a3', '\u1781', '\u1784', '\u17a4', '\u17a0', '\u17ab',
                '\u17af', '\u1784', '\u17de', '\u1798', '\u17a3', '\u17ac', '\u17a2', '\u1787', '\u17e3', '\u179c',
                '\u17be', '\u1755', '\u1755', '\u1750', '\u175b', '\u1746', '\u17bd', '\u17be', '\u1758', '\u17a6',
                '\u17b0', '\u175a', '\u1742', '\u1758', '\u17e3', '\u17bf', '\u1752', '\u1752', '\u1751', '\u1758',
                '\u1747', '\u17ba', '\u17be', '\u1750', '\u175e', '\u17bc', '\u17b1', '\u175a', '\u17a7', '\u17bb',
                '\u1747', '\u1743', '\u1740', '\u17a4', '\u17bd', '\u175c', '\u175d', '\u175f', '\u17bf', '\u17de',
                '\u179b', '\u17bd', '\u17bb', '\u1799', '\u1781', '\u17ac', '\u17a2', '\u1787', '\u17de', '\u1786',
                '\u17b8', '\u17b9', '\u17a0', '\u1780', '\u17ab', '\u170b', '\u1777', '\u1757', '\u1768', '\u170a',
                '\u1708', '\u17b8', '\u1729', '\u1728', '\u1720', '\u1722', '\u1715', '\u1776', '\u1701', '\u1721',
                '\u172c', '\u172d', '\u1702', '\u170c', '\u1720', '\u1720', '\u172a', '\u1783', '\u175c', '\u1745',
                '\u1742', '\u175c'};
        Terminal = 2508777586510268986L;
    }
}
