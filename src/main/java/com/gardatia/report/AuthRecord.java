/*
 * Holds one record's raw bytes, its record number and whether it takes part in offline data
 * authentication, and renders them as indented text. print writes a header line at the given level
 * and two detail lines two levels deeper, and toString reuses print at level zero. Every line
 * prefix comes from indent.
 */
package com.gardatia.report;

import com.gardatia.runtime.ClassResolver;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Map;

public class AuthRecord {

    public byte[] data;
    public int recordNumber;
    public boolean involvedInOfflineDataAuth;

    public AuthRecord(byte[] data, int recordNumber, boolean involvedInOfflineDataAuth) {
        this.data = data;
        this.recordNumber = recordNumber;
        this.involvedInOfflineDataAuth = involvedInOfflineDataAuth;
    }

    public void print(PrintWriter pw, int numIndents) {
        pw.println(indent(numIndents) + "Record: " + recordNumber);
        String builder = indent(numIndents + 2);
        // Only the byte count is shown, never the contents; a null data array makes this line
        // throw NullPointerException.
        pw.println(builder + "Length: " + data.length);
        pw.println(builder + "Involved In Offline Data Authentication: " + involvedInOfflineDataAuth);
    }

    @Override
    public String toString() {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        print(pw, 0);
        return sw.toString();
    }

    // Looks up the line prefix for the given indentation level through a reflectively resolved class.
    private static String indent(int level) {
        try {
            Map methodCache = ClassResolver.methodCache;
            // The fixed integer key means only the first call resolves the method, and later calls
            // reuse it from the shared cache.
            Object method = methodCache.get(-216371936);
            if (method == null) {
                method = ((Class) ClassResolver.resolveClass((char) 29959, 746, 15)).getMethod("Billing", int.class);
                methodCache.put(-216371936, method);
            }
            return (String) ((Method) method).invoke(null, level);
        } catch (Throwable e) {
            // Method.invoke wraps exceptions from the target in InvocationTargetException, so the
            // cause is unwrapped and the caller sees the original exception.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /**
     * The unchecked generic cast lets checked throwables pass without a throws clause, and the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
