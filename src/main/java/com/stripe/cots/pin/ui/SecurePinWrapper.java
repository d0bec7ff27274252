/*
 * Captures a PIN through a native method and returns the resulting bytes, with every Java entry
 * point going through one static dispatcher. capturePin and capturePinWithDefaults pack their
 * arguments into an Object array and pass it to dispatch with a selector pair. Depending on that
 * pair, dispatch either reads a size value, two int coordinates and two float dimensions through
 * reflectively resolved methods and calls getPin, or hands the array to applyDefaults.
 * applyDefaults swaps in default values for the arguments flagged in a mask, then calls dispatch
 * again. Reflective lookups are cached in ReflectionCache.methodCache, and both paths advance the
 * shared static counters flowState and flowCounter.
 */
package com.stripe.cots.pin.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.runtime.ReflectionCache;
import com.stripe.cots.pin.LoggableFromNative;
import com.stripe.cots.pin.SecurePinException;
import com.stripe.cots.pin.ZKeyBoxException;
import com.whitecryption.securepin.SecurePinAssets;

import java.lang.reflect.Method;
import java.util.Map;

import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

/**
 * A class that provides a native wrapper around whiteCryption's SecurePIN libraries.
 */
public final class SecurePinWrapper extends LoggableFromNative {
    /**
     * Holds the context exactly as passed; applyDefaults gives it as the only argument to the
     * static reflective calls that supply the default size and timeout.
     */
    @NotNull
    private final Context appContext;

    public SecurePinWrapper(@NotNull Context context) {
        this.appContext = context;

        // The asset enablement receives the application context, while the field above keeps the
        // context as given.
        SecurePinAssets.enable(context.getApplicationContext());
    }

    /**
     * Static entry point that takes the wrapper explicitly, plus a defaultsMask choosing which
     * arguments get replaced and a trailing marker that is packed into the array but never read by
     * applyDefaults.
     */
    public static byte[] capturePinWithDefaults(SecurePinWrapper wrapper, String input, String keyblock,
            boolean primaryAccountNumberAsAad, byte[] pan, Enum size, String algorithm, String key,
            int toleranceInMilliseconds, int timeoutInMilliseconds, Object viewCoords, int defaultsMask,
            Object marker) throws SecurePinException, ZKeyBoxException {
        // Uses a different selector pair from capturePin, and passes toleranceInMilliseconds again
        // as the extra operand of the selector test in dispatch.
        return (byte[]) dispatch(new Object[]{wrapper, input, keyblock, primaryAccountNumberAsAad, pan, size,
                algorithm, key, toleranceInMilliseconds, timeoutInMilliseconds, viewCoords, defaultsMask, marker},
                1542922094, -1542922094, toleranceInMilliseconds);
    }

    /**
     * Fills in the arguments flagged in the defaults mask, then captures the PIN.
     */
    private static Object applyDefaults(Object[] args) {
        // Reads the first twelve slots of the array built by capturePinWithDefaults; a checked or
        // reflective exception raised anywhere below is rethrown unchecked by the outer catch.
        try {
            SecurePinWrapper securePinWrapper = (SecurePinWrapper) args[0];
            String input = (String) args[1];
            String keyblock = (String) args[2];
            boolean primaryAccountNumberAsAad = (Boolean) args[3];
            byte[] pan = (byte[]) args[4];
            Object size = args[5];
            String algorithm = (String) args[6];
            String key = (String) args[7];
            int toleranceInMilliseconds = ((Number) args[8]).intValue();
            int timeoutInMilliseconds = ((Number) args[9]).intValue();
            Object viewCoords = args[10];
            int defaultsMask = ((Number) args[11]).intValue();
            // Sets flowState to (flowCounter + 29) % 128; for example, a counter of 1 gives 30,
            // and Java's % keeps values in -127..127.
            int step = flowCounter + 29;
            int state = step % 128;
            flowState = state;
            Throwable failure;
            resolve: {
                // Bit 0x10 replaces size with the result of a static method that takes the
                // context; after the first lookup, the Method comes from the cache under its fixed
                // key, so loadClass runs only once.
                if ((defaultsMask & 0x10) != 0) {
                    int next = ((state ^ 0x57 | state & 0x57) << 1) - (0x57 & ~state | state & ~0x57);
                    flowCounter = next % 128;
                    Context context = securePinWrapper.appContext;
                    try {
                        Object[] invokeArgs = {context};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1868980745);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 38819),
                                    16690 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), Color.blue(0) + 36))
                                    .getMethod("Billing", Context.class);
                            cache.put(-1868980745, method);
                        }
                        size = ((Method) method).invoke(null, invokeArgs);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    int current = flowState;
                    int doubled = (current | 0x75) << 1;
                    int negated = -(~current & 0x75 | current & ~0x75);
                    int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                    flowCounter = sum % 128;
                }
                // Bit 0x20 replaces algorithm with an empty string; the rest of this block only
                // advances the counters.
                if ((defaultsMask & 0x20) != 0) {
                    int current = flowCounter;
                    int common = current & 0x57;
                    int merged = current ^ 0x57 | common;
                    int sum = (common ^ merged) + ((merged & common) << 1);
                    int low = sum % 128;
                    flowState = low;
                    int shared = low & 0x19;
                    int rest = (low | 0x19) & ~shared;
                    int carry = -(-(shared << 1));
                    int next = (rest & carry) + (rest | carry);
                    flowCounter = next % 128;
                    algorithm = "";
                }
                // The sum works out to flowCounter + 0x4f, which is odd whenever flowCounter is
                // even, and in that case throw null raises a NullPointerException before key is
                // cleared.
                if ((defaultsMask & 0x40) != 0) {
                    int current = flowCounter;
                    int common = current & 0x4f;
                    int merged = current ^ 0x4f | common;
                    int sum = ((common | merged) << 1) - (common ^ merged);
                    flowState = sum % 128;
                    if (sum % 2 != 0) {
                        throw null;
                    }
                    int shifted = ((current | 0x66) << 1) - (current ^ 0x66);
                    int next = ~shifted + (shifted << 1);
                    flowState = next % 128;
                    // Bit 0x40 replaces key with an empty string.
                    key = "";
                }
                // Bit 0x80 sets tolerance to five minutes, i.e. 300000 ms, which is also the value
                // later passed as the extra selector operand.
                if ((defaultsMask & 0x80) != 0) {
                    int current = flowCounter;
                    int sum = (current & 0x6a) + (current | 0x6a) - 1;
                    flowState = sum % 128;
                    toleranceInMilliseconds = (int) Duration.getInWholeMilliseconds_impl(
                            DurationKt.toDuration(5, DurationUnit.MINUTES));
                    int latest = flowCounter;
                    int common = latest & 7;
                    int merged = -(-(latest ^ 7 | common));
                    int next = ((common | merged) << 1) - (merged ^ common);
                    flowState = next % 128;
                }
                // The sum equals flowState + 0x63, so it is even when flowState is odd; that
                // branch calls the method, discards its int result and then throws a
                // NullPointerException.
                if ((defaultsMask & 0x100) != 0) {
                    int current = flowState;
                    int common = current & 0x63;
                    int merged = -(-(current ^ 0x63 | common));
                    int sum = (common & merged) + (merged | common);
                    flowCounter = sum % 128;
                    if (sum % 2 == 0) {
                        Context context = securePinWrapper.appContext;
                        try {
                            Object[] invokeArgs = {context};
                            Map cache = ReflectionCache.methodCache;
                            Object method = cache.get(-1611533276);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (ImageFormat.getBitsPerPixel(0) + 38820),
                                        16690 - KeyEvent.keyCodeFromString(""), Gravity.getAbsoluteGravity(0, 0) + 36))
                                        .getMethod("Build", Context.class);
                                cache.put(-1611533276, method);
                            }
                            ((Integer) ((Method) method).invoke(null, invokeArgs)).intValue();
                        } catch (Throwable invokeFailure) {
                            failure = invokeFailure;
                            break resolve;
                        }
                        throw null;
                    }
                    // Otherwise the timeout default comes from the same method, looked up under
                    // the same cache key, so whichever branch runs first fills the cache for the
                    // other.
                    Context context = securePinWrapper.appContext;
                    try {
                        Object[] invokeArgs = {context};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-1611533276);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 38819),
                                    16690 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                    35 - android.os.Process.getGidForName(""))).getMethod("Build", Context.class);
                            cache.put(-1611533276, method);
                        }
                        timeoutInMilliseconds = (Integer) ((Method) method).invoke(null, invokeArgs);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                }
                // Bit 0x200 replaces viewCoords with an instance method's result, using the value
                // of a static field as the receiver and size as the argument, so the size default
                // from bit 0x10 must be applied before this block.
                if ((defaultsMask & 0x200) != 0) {
                    int current = flowCounter;
                    int sum = ((current | 0x33) << 1) - (current ^ 0x33);
                    flowState = sum % 128;
                    Object instance = ((Class) ReflectionCache.loadClass(
                            (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 16616, KeyEvent.getDeadChar(0, 0) + 30))
                            .getField("Build").get(null);
                    try {
                        Object[] invokeArgs = {size};
                        Map cache = ReflectionCache.methodCache;
                        Object method = cache.get(-368327538);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            char ownerFirst = (char) ((threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 30577);
                            int ownerSecond = 16646 - (android.os.Process.myPid() >> 22);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            Class ownerClass = (Class) ReflectionCache.loadClass(ownerFirst, ownerSecond,
                                    (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 43);
                            // Unlike the other lookups, this method is found by a single parameter
                            // type that is itself resolved through loadClass.
                            Class[] parameterTypes = new Class[1];
                            char typeFirst = (char) (20837 - ExpandableListView.getPackedPositionGroup(0L));
                            int typeSecond = TextUtils.getTrimmedLength("") + 16726;
                            float maxVolume = AudioTrack.getMaxVolume();
                            parameterTypes[0] = (Class) ReflectionCache.loadClass(typeFirst, typeSecond,
                                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 47);
                            method = ownerClass.getMethod("Build", parameterTypes);
                            cache.put(-368327538, method);
                        }
                        viewCoords = ((Method) method).invoke(instance, invokeArgs);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    int latest = flowState;
                    int next = ((latest | 0x27) << 1) - (latest ^ 0x27);
                    flowCounter = next % 128;
                }
                // Rebuilds the eleven-slot layout that capturePin uses, leaving out the mask and
                // marker, so dispatch receives defaulted values in the same positions.
                Object[] forwardedArgs = new Object[11];
                forwardedArgs[0] = securePinWrapper;
                forwardedArgs[1] = input;
                forwardedArgs[2] = keyblock;
                forwardedArgs[3] = Boolean.valueOf(primaryAccountNumberAsAad);
                forwardedArgs[4] = pan;
                forwardedArgs[5] = size;
                forwardedArgs[6] = algorithm;
                forwardedArgs[7] = key;
                forwardedArgs[8] = Integer.valueOf(toleranceInMilliseconds);
                forwardedArgs[9] = Integer.valueOf(timeoutInMilliseconds);
                forwardedArgs[10] = viewCoords;
                // Forwards with capturePin's selector pair, and the possibly defaulted tolerance
                // as the extra operand.
                byte[] pinBlock = (byte[]) dispatch(forwardedArgs, -75506507, 75506508, toleranceInMilliseconds);
                int current = flowCounter;
                // Here next equals flowCounter + 13, so an even counter discards the captured
                // bytes and throws a NullPointerException.
                int next = (current & ~0xd | ~current & 0xd) + ((current & 0xd) << 1);
                flowState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return pinBlock;
            }
            // Reached only through a break out of the labeled block; rethrows the wrapped cause
            // when one exists, otherwise the failure itself.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Rethrows the original throwable without wrapping, so callers see SecurePinException
            // or ZKeyBoxException unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Either captures the PIN through the native library or first fills in defaulted arguments,
     * depending on the selector values.
     */
    public static Object dispatch(Object[] args, int selector, int check, int extra) {
        // When the mixed bitwise-arithmetic test below equals 1, the native path runs; for any
        // other result, the array goes unchanged to applyDefaults.
        try {
            int mixed = ~(~selector | check);
            Object pin;
            if (selector * 71 + check * -69 + (~(check | extra) | mixed) * -140 + ~(selector | check | extra) * 70
                    + (~(selector | extra) | (~(~check | selector) | mixed)) * 70 == 1) {
                SecurePinWrapper securePinWrapper = (SecurePinWrapper) args[0];
                String input = (String) args[1];
                String keyblock = (String) args[2];
                boolean primaryAccountNumberAsAad = (Boolean) args[3];
                byte[] pan = (byte[]) args[4];
                Object size = args[5];
                String algorithm = (String) args[6];
                String key = (String) args[7];
                int toleranceInMilliseconds = ((Number) args[8]).intValue();
                int timeoutInMilliseconds = ((Number) args[9]).intValue();
                Object viewCoords = args[10];
                // flipped plus carry reconstructs flowCounter + 0x53, so flowState becomes
                // (flowCounter + 83) % 128; for example, a counter of 1 gives 84.
                int current = flowCounter;
                int flipped = current ^ 0x53;
                int carry = -(-((current & 0x53) << 1));
                int sum = (flipped & carry) + (flipped | carry);
                flowState = sum % 128;
                Throwable failure;
                resolve: {
                    Map cache;
                    int sizeValue;
                    try {
                        cache = ReflectionCache.methodCache;
                        // A no-argument method called on size yields the int that is passed to
                        // getPin as its first parameter.
                        Object method = cache.get(-1014507694);
                        if (method == null) {
                            char first = (char) (MotionEvent.axisFromString("") + 20838);
                            int second = 16726 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            float length = PointF.length(0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(first, second,
                                    48 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                                    .getMethod("Billing", new Class[0]);
                            cache.put(-1014507694, method);
                        }
                        sizeValue = (Integer) ((Method) method).invoke(size, new Object[0]);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    // Two no-argument int getters on viewCoords fill this pair, each cached under
                    // its own key.
                    int[] coordinates = new int[2];
                    int firstCoordinate;
                    try {
                        Object method = cache.get(1356115323);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            float otherFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    16616 - (otherFraction > 0.0F ? 1 : otherFraction == 0.0F ? 0 : -1),
                                    30 - View.MeasureSpec.getMode(0))).getMethod("Billing", new Class[0]);
                            cache.put(1356115323, method);
                        }
                        firstCoordinate = (Integer) ((Method) method).invoke(viewCoords, new Object[0]);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    coordinates[0] = firstCoordinate;
                    int secondCoordinate;
                    try {
                        Object method = cache.get(-1940644362);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (TextUtils.indexOf("", '0') + 1),
                                    16616 - TextUtils.getTrimmedLength(""),
                                    29 - ExpandableListView.getPackedPositionChild(0L))).getMethod("As", new Class[0]);
                            cache.put(-1940644362, method);
                        }
                        secondCoordinate = (Integer) ((Method) method).invoke(viewCoords, new Object[0]);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    coordinates[1] = secondCoordinate;
                    // Two no-argument float getters on the same viewCoords object fill this pair.
                    float[] dimensions = new float[2];
                    float firstDimension;
                    try {
                        Object method = cache.get(-1051122646);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    16616 - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    30 - TextUtils.getOffsetAfter("", 0))).getMethod("Connect", new Class[0]);
                            cache.put(-1051122646, method);
                        }
                        firstDimension = (Float) ((Method) method).invoke(viewCoords, new Object[0]);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    dimensions[0] = firstDimension;
                    float secondDimension;
                    try {
                        Object method = cache.get(1776820270);
                        if (method == null) {
                            char first = (char) (AndroidCharacter.getMirror('0') - 48);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(first,
                                    (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 16616,
                                    (ViewConfiguration.getScrollBarSize() >> 8) + 30)).getMethod("Build", new Class[0]);
                            cache.put(1776820270, method);
                        }
                        secondDimension = (Float) ((Method) method).invoke(viewCoords, new Object[0]);
                    } catch (Throwable invokeFailure) {
                        failure = invokeFailure;
                        break resolve;
                    }
                    dimensions[1] = secondDimension;
                    // Arguments are reordered for the native signature: sizeValue and key come
                    // first, and the coordinate and dimension arrays come last.
                    pin = securePinWrapper.getPin(sizeValue, key, input, keyblock, algorithm, toleranceInMilliseconds,
                            primaryAccountNumberAsAad, pan, timeoutInMilliseconds, coordinates, dimensions);
                    int latest = flowState;
                    // latestSum is flowState + 0x7c, and ~x + 2x equals x - 1, so flowCounter
                    // becomes (flowState + 123) % 128.
                    int latestSum = (latest & 0x7c) + (latest | 0x7c);
                    int next = ~latestSum + (latestSum << 1);
                    flowCounter = next % 128;
                    return pin;
                }
                // Only one level of cause is unwrapped, which is enough for the
                // InvocationTargetException that reflective invoke produces.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            // Reached whenever the selector test is not 1; applyDefaults expects the twelve-slot
            // layout that includes a mask at index 11.
            pin = applyDefaults(args);
            return pin;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Implemented in the loaded native library; it returns the captured PIN bytes and can throw
     * either declared checked exception.
     */
    private final native byte[] getPin(int sizeValue, String key, String input, String keyblock, String algorithm,
            int toleranceInMilliseconds, boolean primaryAccountNumberAsAad, byte[] pan, int timeoutInMilliseconds,
            int[] coordinates, float[] dimensions) throws SecurePinException, ZKeyBoxException;

    // Counters for opaque control-flow checks; some of their states throw.
    private static int flowState = 0;
    /**
     * Both counters are static, so every instance and every call advances the same pair, starting
     * from flowState 0 and flowCounter 1.
     */
    private static int flowCounter = 1;
    /**
     * Boxes the primitives into the eleven-slot layout that dispatch unpacks, passes this instance
     * as slot 0, and supplies toleranceInMilliseconds again as the extra selector operand.
     */
    @NotNull
    public final byte[] capturePin(@NotNull String input, @NotNull String keyblock, boolean primaryAccountNumberAsAad, @NotNull byte[] pan, @NotNull Enum size, @NotNull String algorithm, @NotNull String key, int toleranceInMilliseconds, int timeoutInMilliseconds, @NotNull Object viewCoords) throws SecurePinException, ZKeyBoxException {
        return (byte[]) dispatch(new Object[]{this, input, keyblock, Boolean.valueOf(primaryAccountNumberAsAad), pan, size, algorithm, key, Integer.valueOf(toleranceInMilliseconds), Integer.valueOf(timeoutInMilliseconds), viewCoords}, -75506507, 75506508, toleranceInMilliseconds);
    }

    /**
     * The cast to T is erased, so the throw rethrows the original object, checked or not, while
     * the RuntimeException return type lets callers write throw sneakyThrow(...) as a terminating
     * statement.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
