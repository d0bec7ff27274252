/*
 * Holds a list of NamedGroup values that Gson maps to and from the JSON key
 * READER_INITIALISE_PROFILES, with value equality and hashing based only on that list. toString
 * puts the list between two text pieces, each produced by the private decode helper. decode builds
 * a string one char at a time: it adds an offset, passes the char through a method looked up by
 * reflection, and advances a shared CharCipherState through a second reflected method. It can then
 * rotate the chars and reverse them. Reflected methods are cached in ReflectionCache.methodCache
 * under fixed integer keys, so each is looked up once and reused. The companion's counters are
 * shared by all instances and are updated by the overrides and by decode.
 */
package com.zalratec.config

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.zalratec.cipher.CharCipherState
import com.zalratec.reflect.ReflectionCache
import java.lang.reflect.Method

class ReaderInitialiseProfiles(
    @SerializedName("READER_INITIALISE_PROFILES")
    private val profiles: List<NamedGroup>
) : SealedBase() {
    /**
     * These counters live in the companion, so every instance reads and writes the same values.
     * Several methods throw NullPointerException when a counter sum is even.
     */
    companion object {
        private var sequenceBase: Int = 0
        private var sequenceIndex: Int = 1
        /**
         * Passed as the second argument to the per-char reflected transform.
         */
        private var key: Int = 958347853
        private var stateIndex: Int = 1
        private var stateValue: Int = 0

        // Decodes an obfuscated string into out[0]: each char is shifted, transformed reflectively,
        // then the result is optionally rotated and reversed.
        private fun decode(
            encoded: String?,
            reverse: Boolean,
            length: Int,
            rotation: Int,
            offset: Int,
            out: Array<Any?>
        ) {
            // sequenceBase is never assigned in this class, so first is always 93, which is odd,
            // and the throw is not reached.
            val first = sequenceBase + 93
            sequenceIndex = first % 128
            if (first % 2 == 0) {
                throw NullPointerException()
            }
            // A null encoded gives a null source; source!! below then throws, but only once the
            // loop runs, so a length of 0 tolerates null.
            val source: CharArray? = encoded?.toCharArray()
            val state = CharCipherState()
            // The output size comes from length, not from the input, so encoded must have at least
            // length chars or indexing source fails.
            var result = CharArray(length)
            state.index = 0
            val second = sequenceBase + 71
            sequenceIndex = second % 128
            second % 2
            // The loop body never increments state.index itself; it ends only because the second
            // reflected call advances the shared state.
            while (state.index < length) {
                val position = state.index
                state.current = source!![position].code
                // The sum is truncated to 16 bits, for example offset 147 plus char code 10 gives
                // char 157.
                val shifted = (offset + state.current).toChar()
                result[position] = shifted
                val cache = ReflectionCache.methodCache
                val transformed = try {
                    // On a cache miss the method is resolved once and stored back under the same
                    // key at the end of the block.
                    var method = cache[-1178951387]
                    if (method == null) {
                        val cipherClass = ReflectionCache.loadClass(
                            (-1 - MotionEvent.axisFromString("")).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18668,
                            21 - View.getDefaultSize(0, 0)
                        ) as Class<*>
                        method = cipherClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1178951387] = method
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions from the called method, so the cause is rethrown
                    // to surface the original exception.
                    throw e.cause ?: e
                }
                // The transformed char replaces the shifted one written just above.
                result[position] = transformed
                try {
                    var method = cache[752638704]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 13832,
                            Color.green(0) + 17
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[752638704] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation. For example "abcde" with rotation 2 copies "ab" to the end
            // and "cde" to the front, giving "cdeab". A rotation larger than length makes
            // arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val cArr2: CharArray = CharArray(length)
                System.arraycopy(result, 0, cArr2, 0, length)
                System.arraycopy(cArr2, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(cArr2, state.rotation, result, 0, length - state.rotation)
            }
            // Reverses into a fresh array, so "cdeab" becomes "baedc". The index again advances
            // only through the reflected call.
            if (reverse) {
                val cArr3: CharArray = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val position = state.index
                    val third = sequenceBase + 99
                    sequenceIndex = third % 128
                    third % 2
                    cArr3[position] = result[length - position - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[752638704]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                13831 - Color.red(0),
                                17 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[752638704] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = cArr3
            }
            // The result is returned through the caller's array, which needs at least one slot.
            out[0] = String(result)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = stateValue + 7
            stateIndex = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }
        if (other !is ReaderInitialiseProfiles) {
            val i = stateValue + 95
            stateIndex = i % 128
            return i % 2 == 0
        }
        // List equality compares elements pairwise in order.
        if (profiles != other.profiles) {
            val i = stateValue + 117
            stateIndex = i % 128
            i % 2
            return false
        }
        return true
    }

    /**
     * Returns the list's hash, which keeps it consistent with equals; the counter updates around
     * it do not change the result.
     */
    override fun hashCode(): Int {
        val i = stateValue + 113
        stateIndex = i % 128
        i % 2
        val hash = profiles.hashCode()
        val i2 = stateIndex + 17
        stateValue = i2 % 128
        i2 % 2
        return hash
    }

    override fun toString(): String {
        val list = profiles
        // 59 is only the starting capacity; the builder grows as the list text is appended.
        val sb = StringBuilder(59)
        val length = TextUtils.lastIndexOf("", '0', 0) + 43
        val rotation = 27 - (ViewConfiguration.getWindowTouchSlop() shr 8)
        val offset = 147 - MotionEvent.axisFromString("")
        val out = arrayOfNulls<Any>(1)
        decode("", true, length, rotation, offset, out)
        // intern returns the pooled instance of the decoded prefix before it is joined with the
        // list text.
        val sb1 = sb.append((out[0] as String).intern()).append(list)
        val length2 = 1 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
        val rotation2 = 1 - TextUtils.getCapsMode("", 0, 0)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // Maps the sign of the packed position to -1, 0 or 1 before adding 107.
        val offset2 = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 107
        val out2 = arrayOfNulls<Any>(1)
        decode("", false, length2, rotation2, offset2, out2)
        val obj: String = sb1.append((out2[0] as String).intern()).toString()
        val i = stateIndex + 9
        stateValue = i % 128
        i % 2
        return obj
    }
}
