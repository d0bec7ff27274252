/*
 * Holds a message as three parts and rebuilds strings from encoded static data. toByteArray joins
 * the bytes returned by the owner's reflected "Dashboard" method, then body, then payload;
 * payloadStream reads payload alone. The private static helpers build strings in different ways:
 * decodeStringA and decodeStringD from running sums over byte tables, decodeStringB from a slice
 * of charTable passed through reflected per-character methods, and decodeStringC through
 * CharDecoder plus a reflected per-character method. Reflected methods are stored in
 * ReflectionCache.cache under fixed integer keys, so each is resolved only on its first use. The
 * four static counters are updated modulo 128 along many paths, and their parity picks between
 * branches.
 */
package com.core.data;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.core.codec.CharDecoder;
import com.core.codec.IndexState;
import com.core.reflect.ReflectionCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Map;

public class Message {
    // Supplies the leading bytes through its "Dashboard" method.
    public Object owner;
    /**
     * Last segment of toByteArray's output and the array read by payloadStream; both dereference
     * it, so it must be non-null by then.
     */
    public byte[] payload;
    /**
     * Table that decodeStringB slices; the mapped copy made there is local, so this array itself
     * is never rewritten by that method.
     */
    private static char[] charTable;
    /**
     * decodeStringC uses it two ways: XORed with a constant for CharDecoder.decode, and passed
     * unchanged to the per-character method.
     */
    private static long keySeed;
    /**
     * Parity counters: each write is (another counter + constant) % 128, so they stay in 0..127
     * while they start non-negative.
     */
    private static int flagTwo;
    private static int sdkCounter;
    private static int stateEleven;
    private static int stateHigh;
    /**
     * Middle segment of toByteArray, placed after the owner bytes and before payload.
     */
    public byte[] body;
    /**
     * Table of signed deltas that decodeStringA adds to its running value; initNameTable sets it
     * to an empty array.
     */
    private static byte[] ENCODED_NULL_A;
    private static int ENCODED_ZERO_B;
    private static byte[] ENCODED_NULL_D;
    private static int ENCODED_ZERO_E;

    /**
     * Builds a byte string by running sum: the first byte is 97 - stateOffset and each later byte
     * adds the next table byte plus 20. The result is written to objectArray[0] instead of
     * returned.
     */
    private static void decodeStringA(byte stateOffset, short lengthOffset, byte indexOffset, Object[] objectArray) {
        // --- 1. Setup Initial Values ---
        byte[] sourceData = Message.ENCODED_NULL_A;

        // Reading starts at index 13 - indexOffset, so indexOffset 0 starts the reads at 13.
        int sourceIndex = 13 - indexOffset;
        int currentState = 97 - stateOffset;
        // Output length is 7 - lengthOffset; lengthOffset 7 gives an empty array, which fails at
        // the first store, and anything larger gives a negative size, which throws.
        byte[] decodedBytes = new byte[7 - lengthOffset];
        // Because a byte is stored before the end test, lastIndex + 1 bytes are written but only
        // lastIndex table bytes are read.
        int lastIndex = 6 - lengthOffset;
        int i = 0;

        // --- 2. Initial Decoding Step ---
        if (sourceData == null) {
            // With no table, one index is skipped and lastIndex + 20 is added to the starting
            // value before the loop.
            sourceIndex++;
            i = lastIndex;
            currentState += i + 20;
            i = 0;
        }

        // --- 3. Main Processing Loop ---
        while (true) {
            // Store the current decoded byte
            decodedBytes[i] = (byte) currentState;

            // Check if we've reached the end of the array
            if (i == lastIndex) {
                // Breaking here, after the store, means the final running value is kept as the
                // last byte.
                break;
            }

            // Get the next byte from the source and update state
            byte sourceByte = sourceData[sourceIndex];
            sourceIndex++;

            // Table bytes are signed, so a delta of -10 lowers the value, e.g. 97 + (-10) + 20 =
            // 107.
            currentState += sourceByte;
            currentState += 20;

            i++;
        }

        // --- 4. Convert to String and Assign ---
        objectArray[0] = new String(decodedBytes, 0);
    }

    /**
     * Builds a string from a slice of the shared character table.
     *
     * @param encodedString    Per-character mode flags, or null to skip the chaining step.
     * @param aesKey           [0] = start, [1] = length, [2] = value taken off each char, [3] = rotation.
     * @param isBase64Encoded  Whether the characters are reversed.
     * @param result           An output array to hold the final decoded string.
     */
    private static void decodeStringB(String encodedString, int[] aesKey, boolean isBase64Encoded, Object[] result) {
        // Any failure ends in sneakyThrow, so checked exceptions from the reflected calls reach
        // the caller undeclared.
        try {
            // Step 1: Read the mode flags from the string.
            Object source = encodedString;
            if (encodedString != null) {
                int parity = stateEleven + 79;
                stateHigh = parity % 128;
                if (parity % 2 != 0) {
                    encodedString.getBytes("ISO-8859-1");
                    throw null;
                }
                // ISO-8859-1 maps each char to exactly one byte, so a mode string of length n
                // gives n flags, and a flag value of 1 selects the first chaining method in step
                // 4.
                source = encodedString.getBytes("ISO-8859-1");
            }
            byte[] initialBytes = (byte[]) source;
            // IndexState.position is the loop counter advanced by a reflected method in step 4 and
            // is also reused as the index in steps 6 and 7.
            IndexState indexState = new IndexState();

            // Unpack parameters from the key array for better readability.
            int count = aesKey[0];
            int length = aesKey[1];
            int xorKey = aesKey[2];
            int shift = aesKey[3];

            char[] workBuffer = charTable;
            Throwable failure;
            // Every reflected failure leaves this block with failure set and falls through to the
            // unwrap-and-rethrow after it.
            decode: {
                // Step 2: Map every table character through a looked-up method.
                if (workBuffer != null) {
                    int parity = stateHigh + 77;
                    stateEleven = parity % 128;
                    int tableLength;
                    char[] tempBuffer;
                    if (parity % 2 == 0) {
                        tableLength = workBuffer.length;
                        tempBuffer = new char[tableLength];
                    } else {
                        tableLength = workBuffer.length;
                        tempBuffer = new char[tableLength];
                    }
                    int index = 0;
                    // Each table char is passed as an int to the static method cached under
                    // -1785160813 and the returned Character is stored at the same index.
                    while (index < tableLength) {
                        char ch = workBuffer[index];
                        char decoded;
                        try {
                            Object[] args = {(int) ch};
                            Map cache = ReflectionCache.cache;
                            // The first call resolves the class through
                            // ReflectionCache.resolveClass with values derived from platform
                            // calls, then caches the Method; later calls skip that work.
                            Object method = cache.get(-1785160813);
                            if (method == null) {
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                method = ((Class) ReflectionCache.resolveClass((char) ((elapsedCpuTime < 0L ? -1
                                        : elapsedCpuTime == 0L ? 0 : 1) + 42839),
                                        12598 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        View.MeasureSpec.getSize(0) + 35)).getMethod("", int.class);
                                cache.put(-1785160813, method);
                            }
                            decoded = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Method.invoke wraps exceptions thrown by the target in
                            // InvocationTargetException, which is unwrapped with getCause after
                            // the block.
                            failure = e;
                            break decode;
                        }
                        tempBuffer[index] = decoded;
                        index++;
                        int loopParity = stateHigh + 105;
                        stateEleven = loopParity % 128;
                        int branch = loopParity % 2;
                    }
                    // Only the local reference is replaced, so charTable keeps its original
                    // characters for the next call.
                    workBuffer = tempBuffer;
                }

                // Step 3: Get the initial substring based on count and length.
                char[] substrBuffer = new char[length];
                // Copies length chars from index count; e.g. count 3 and length 4 take table
                // indices 3 to 6. It throws if count + length exceeds the table length.
                System.arraycopy(workBuffer, count, substrBuffer, 0, length);

                // Step 4: Chain each character with the previous output.
                if (initialBytes != null) {
                    // Outputs go to a separate buffer so each step still reads the unchanged input
                    // char at its position.
                    char[] outBuffer = new char[length];
                    indexState.position = 0;
                    // Each char is combined with the previous output char; the first one is
                    // combined with '\0'.
                    char previous = '\0';
                    while (true) {
                        int position = indexState.position;
                        // The chained buffer replaces the slice only after every position is done.
                        if (position >= length) {
                            int parity = stateEleven + 9;
                            stateHigh = parity % 128;
                            int branch = parity % 2;
                            substrBuffer = outBuffer;
                            break;
                        }
                        int parity = stateEleven + 93;
                        stateHigh = parity % 128;
                        // Both parity arms test the same flag: 1 selects the method cached under
                        // -1251750985, any other value selects -1517928021, and each receives
                        // (current, previous) as ints.
                        if (parity % 2 != 0 ? initialBytes[position] == 1 : initialBytes[position] == 1) {
                            char current = substrBuffer[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-1251750985);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getTapTimeout() >> 16);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class target = (Class) ReflectionCache.resolveClass(classKey,
                                            33018 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            16
                                            - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod("", parameterTypes);
                                    cache.put(-1251750985, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            outBuffer[position] = decoded;
                        } else {
                            char current = substrBuffer[position];
                            char decoded;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map cache = ReflectionCache.cache;
                                Object method = cache.get(-1517928021);
                                if (method == null) {
                                    char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                                    int classId = 6522 - TextUtils.lastIndexOf("", '0', 0);
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class target = (Class) ReflectionCache.resolveClass(classKey, classId,
                                            54 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                    Class[] parameterTypes = new Class[2];
                                    parameterTypes[1] = parameterTypes[0] = int.class;
                                    method = target.getMethod("", parameterTypes);
                                    cache.put(-1517928021, method);
                                }
                                decoded = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                failure = e;
                                break decode;
                            }
                            outBuffer[position] = decoded;
                        }
                        // previous is read before the advance call, so it always holds the output
                        // just written.
                        previous = outBuffer[indexState.position];
                        // Advances the shared position.
                        try {
                            // The position only moves through this call, so the loop ends once the
                            // reflected method has brought position to length or beyond.
                            Object[] args = {indexState, indexState};
                            Map cache = ReflectionCache.cache;
                            Object method = cache.get(2099748650);
                            if (method == null) {
                                char classKey = (char) (ImageFormat.getBitsPerPixel(0) + 1);
                                long uptimeMillis = SystemClock.uptimeMillis();
                                method = ((Class) ReflectionCache.resolveClass(classKey,
                                        (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 12719,
                                        (ViewConfiguration.getPressedStateDuration() >> 16) + 22))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(2099748650, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            failure = e;
                            break decode;
                        }
                    }
                }

                // Step 5: Optionally rotate the character array.
                if (shift > 0) {
                    int parity = stateEleven + 25;
                    stateHigh = parity % 128;
                    if (parity % 2 != 0) {
                        char[] tempArray = new char[length];
                        System.arraycopy(substrBuffer, 0, tempArray, 1, length);
                        int split = length - shift;
                        System.arraycopy(tempArray, 1, substrBuffer, split, shift);
                        System.arraycopy(tempArray, shift, substrBuffer, 0, split);
                    } else {
                        char[] tempArray = new char[length];
                        // The full copy into tempArray is needed because substrBuffer is
                        // overwritten while it is still being read.
                        System.arraycopy(substrBuffer, 0, tempArray, 0, length);
                        int split = length - shift;
                        System.arraycopy(tempArray, 0, substrBuffer, split, shift);
                        System.arraycopy(tempArray, shift, substrBuffer, 0, split);
                    }
                }

                // Step 6: Optionally reverse the characters.
                if (isBase64Encoded) {
                    int parity = stateHigh + 73;
                    stateEleven = parity % 128;
                    int branch = parity % 2;
                    // A reversed copy: position p takes char length - 1 - p, so "abc" becomes
                    // "cba".
                    char[] reversed = new char[length];
                    int position = 0;
                    while (true) {
                        // position is routed through indexState so that object holds the current
                        // index during the pass.
                        indexState.position = position;
                        position = indexState.position;
                        if (position >= length) {
                            break;
                        }
                        reversed[position] = substrBuffer[length - position - 1];
                        position++;
                    }
                    substrBuffer = reversed;
                }

                // Step 7: Take the offset off every character.
                if (xorKey > 0) {
                    int position = 0;
                    while (true) {
                        indexState.position = position;
                        position = indexState.position;
                        if (position >= length) {
                            break;
                        }
                        int parity = stateHigh + 55;
                        stateEleven = parity % 128;
                        if (parity % 2 == 0) {
                            substrBuffer[position] >>= aesKey[2];
                            continue;
                        }
                        // Char subtraction wraps within 16 bits; e.g. a char of 104 with an offset
                        // of 3 becomes 101.
                        substrBuffer[position] -= aesKey[2];
                        position++;
                    }
                }

                // Step 8: Create the final string.
                result[0] = new String(substrBuffer);
                // Returning here skips the rethrow code that follows the labelled block.
                return;
            }
            // Re-throw the cause of the invocation exception.
            Throwable targetException = failure.getCause();
            if (targetException != null) {
                throw targetException;
            }
            throw failure;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns inputString into chars, runs CharDecoder.decode over them, then rewrites every char
     * from index 4 with a reflected method and returns the text after the first four chars in
     * resultArray[0].
     */
    private static void decodeStringC(String inputString, int offset, Object[] resultArray) {
        try {
            // --- Step 1: Initial Conversion ---
            int state = stateHigh;
            int parity = state + 73;
            stateEleven = parity % 128;
            Object source;
            convert: {
                if (parity % 2 == 0) {
                    int zero = 43 / 0;
                    if (inputString == null) {
                        source = inputString;
                        break convert;
                    }
                } else if (inputString == null) {
                    source = inputString;
                    break convert;
                }
                state += 83;
                stateEleven = state % 128;
                int branch = state % 2;
                // A null input skips this and passes null on to CharDecoder.decode.
                source = inputString.toCharArray();
            }
            char[] decodedChars = (char[]) source;

            // --- Step 2: Decrypt the characters using CharDecoder ---
            CharDecoder charDecoder = new CharDecoder();
            // The decoded array replaces the input chars; every later step works on the array
            // returned here.
            decodedChars = CharDecoder.decode(keySeed ^ 0x4c51b707a6cde159L, decodedChars, offset);

            // --- Step 3: Apply Post-Processing Decryption ---
            // The first four characters are the key; the cursor is advanced by a looked-up method.
            charDecoder.cursor = 4;
            while (true) {
                int position = charDecoder.cursor;
                if (position >= decodedChars.length) {
                    break;
                }
                // keyIndex counts from 0 for the first char after the four key chars, and is
                // stored on the decoder as well as passed on.
                int keyIndex = charDecoder.keyIndex = position - 4;
                // The char is XORed with one of the four leading chars, cycling by position; e.g.
                // position 6 uses decodedChars[2].
                long mixed = decodedChars[position] ^ decodedChars[position % 4];
                long indexValue = keyIndex;
                long seed = keySeed;
                Throwable failure;
                step: {
                    Map map;
                    char decoded;
                    try {
                        Object[] args = new Object[3];
                        // Arguments are given as (mixed, index, seed), all as longs, to match the
                        // three long parameters looked up below.
                        args[2] = seed;
                        args[1] = indexValue;
                        args[0] = mixed;
                        map = ReflectionCache.cache;
                        Object method = map.get(963215724);
                        if (method == null) {
                            Class resultType = (Class) ReflectionCache.resolveClass((char) (ImageFormat.getBitsPerPixel(0) + 14241),
                                    (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20248,
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 26);
                            Class[] paramTypesArr = new Class[3];
                            Class<Long> longType = long.class;
                            paramTypesArr[0] = longType;
                            paramTypesArr[1] = longType;
                            paramTypesArr[2] = longType;
                            method = resultType.getMethod("", paramTypesArr);
                            map.put(963215724, method);
                        }
                        decoded = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    // The result is written in place; the key chars at 0..3 are never rewritten,
                    // so later positions always XOR with the original keys.
                    decodedChars[position] = decoded;
                    try {
                        // This call moves charDecoder.cursor; the loop ends only once that cursor
                        // reaches the array length.
                        Object[] args = {charDecoder, charDecoder};
                        Object method = map.get(-950824924);
                        if (method == null) {
                            Class resultType = (Class) ReflectionCache.resolveClass((char) (45211 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                                    View.MeasureSpec.makeMeasureSpec(0, 0) + 1660, 24 - KeyEvent.normalizeMetaState(0));
                            byte zeroByte = (byte) 0;
                            byte nameKey = (byte) zeroByte;
                            Object[] nameHolder = new Object[1];
                            // The method name is built by decodeStringD with all-zero arguments
                            // and used only for the first lookup, before caching.
                            decodeStringD(zeroByte, nameKey, (byte) nameKey, nameHolder);
                            method = resultType.getMethod((String) nameHolder[0], Object.class, Object.class);
                            map.put(-950824924, method);
                        }
                        ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        failure = e;
                        break step;
                    }
                    int loopParity = stateHigh + 5;
                    stateEleven = loopParity % 128;
                    int branch = loopParity % 2;
                    continue;
                }
                // Unwraps the reflection wrapper as in decodeStringB before rethrowing.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }

            // --- Step 4: Return the Final Result ---
            resultArray[0] = new String(decodedChars, 4, decodedChars.length - 4);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Running-sum builder like decodeStringA but without the +20 per step: the first byte is
     * charCode * 3 + 101, the length is 1 - shift * 3, and reading starts at 4 - aesKey * 4.
     */
    private static void decodeStringD(int aesKey, byte charCode, int shift, Object[] result) {
        // --- 1. Setup Initial Values ---
        int currentState = charCode * 3 + 101;
        // shift 0 gives one byte and reads no table; shift -1 gives four bytes and reads three
        // table entries.
        int length = 1 - shift * 3;
        int sourceIndex = 4 - aesKey * 4;
        byte[] sourceData = Message.ENCODED_NULL_D;
        byte[] decodedBytes = new byte[length];
        int i;

        // --- 2. Initial Decoding Step ---
        if (sourceData == null) {
            // With no table, the start value becomes sourceIndex + length and one index is
            // skipped.
            currentState = sourceIndex + length;
            sourceIndex++;
            i = 0;
        } else {
            i = 0;
        }

        // --- 3. Main Processing Loop ---
        while (true) {
            // Store the current decoded byte
            decodedBytes[i] = (byte) currentState;

            // Check if we've reached the end of the array
            if (++i == length) {
                result[0] = new String(decodedBytes, 0);
                return;
            }

            // Update state for the next character
            byte deltaByte = sourceData[sourceIndex];
            sourceIndex++;
            // Deltas are signed bytes added to an int, and only the low 8 bits survive the store.
            currentState += deltaByte;
        }
    }

    /**
     * After this call decodeStringA's table is empty, so only a call with lengthOffset 6, which
     * reads no table byte, can finish.
     */
    static void initNameTable() {
        ENCODED_NULL_A = new byte[]{};
        ENCODED_ZERO_B = 96;
    }

    /**
     * After this call decodeStringD's table is empty, so only a call with shift 0, which reads no
     * table byte, can finish.
     */
    static void initMethodNameTable() {
        ENCODED_NULL_D = new byte[]{};
        ENCODED_ZERO_E = 113;
    }

    public ByteArrayInputStream payloadStream() {
        // ByteArrayInputStream reads the array without copying it, so later writes into payload's
        // contents show up in an unread stream.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(this.payload);
        int parity = sdkCounter + 67;
        flagTwo = parity % 128;
        int branch = parity % 2;
        return byteArrayInputStream;
    }

    /**
     * Joins the owner's leading bytes, the body and the payload.
     */
    public byte[] toByteArray() {
        // The result length is the sum of the three parts; e.g. 3 owner bytes, 5 body bytes and 2
        // payload bytes give 10 bytes in that order.
        try {
            Object object = this.owner;
            byte[] arrby;
            try {
                Map cache = ReflectionCache.cache;
                Object method = cache.get(278505754);
                if (method == null) {
                    method = ((Class) ReflectionCache.resolveClass((char) (47748 - (ViewConfiguration.getScrollBarSize() >> 8)),
                            593 - View.MeasureSpec.getMode(0), 14 - TextUtils.lastIndexOf("", '0')))
                            .getMethod("Dashboard", null);
                    cache.put(278505754, method);
                }
                // "Dashboard" is called on owner with no arguments; a null return fails at the
                // length read below.
                arrby = (byte[]) ((Method) method).invoke(object, null);
            } catch (Throwable invocationError) {
                // Unwraps the reflection wrapper so the caller sees the method's own exception.
                Throwable throwable = invocationError.getCause();
                if (throwable != null) {
                    throw throwable;
                }
                throw invocationError;
            }
            // The stream is sized to the exact total up front, so the three writes do not grow its
            // buffer.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(arrby.length + this.body.length + this.payload.length);
            byteArrayOutputStream.write(arrby, 0, arrby.length);
            byte[] bodyBytes = this.body;
            byteArrayOutputStream.write(bodyBytes, 0, bodyBytes.length);
            byte[] payloadBytes = this.payload;
            byteArrayOutputStream.write(payloadBytes, 0, payloadBytes.length);
            byte[] joined = byteArrayOutputStream.toByteArray();
            int parity = flagTwo + 47;
            sdkCounter = parity % 128;
            int branch = parity % 2;
            return joined;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw sneakyThrow(...)" so the compiler
        // treats that path as ended.
        throw (T) thrown;
    }
}
