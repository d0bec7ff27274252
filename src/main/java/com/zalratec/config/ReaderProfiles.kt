/*
 * Holds a list of Profile values that Gson maps to and from the JSON key READER_PROFILES, with
 * equals and hashCode based only on that list. The companion's init block resets xorKey, then
 * builds companionInstance through a reflectively found constructor that takes a
 * DefaultConstructorMarker. The private decode helper turns each input char into a long through a
 * reflected method and a shared LongCipherState. It combines each long with a mask derived from
 * xorKey, then narrows the values back to chars. toString decodes two text pieces and places the
 * list between them. Reflected members are cached in ReflectionCache.methodCache under fixed
 * integer keys, and the companion counters are shared by every instance.
 */
package com.zalratec.config

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import com.zalratec.cipher.LongCipherState
import com.zalratec.reflect.ReflectionCache
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import kotlin.jvm.internal.DefaultConstructorMarker

class ReaderProfiles(
    @SerializedName("READER_PROFILES")
    private val profiles: List<Profile>
) : SealedBase() {
    companion object {
        private var sequenceBase: Int = 0
        private var sequenceIndex: Int = 1
        /**
         * decode derives its mask from this value, so it must be set before decode runs; initKey
         * sets it again during class initialisation.
         */
        private var xorKey: Long = -4521567074452730511L
        private var stateIndex: Int = 0

        @JvmField
        val companionInstance: Any
        private var stateValue: Int = 1

        /**
         * Companion initialisation runs in textual order, so stateIndex is already 0 here. The
         * final check then computes 95, which is odd, so it sets stateValue to 95 and does not
         * throw.
         */
        init {
            stateValue = 1
            initKey()
            // The instance is created reflectively through its synthetic constructor
            companionInstance = try {
                val cache = ReflectionCache.methodCache
                var constructor = cache[1651810542]
                if (constructor == null) {
                    constructor = (ReflectionCache.loadClass(
                        (44970 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        12865 - (ViewConfiguration.getEdgeSlop() shr 16),
                        33 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>).getDeclaredConstructor(DefaultConstructorMarker::class.java)
                    cache[1651810542] = constructor
                }
                (constructor as Constructor<*>).newInstance(*arrayOf<Any?>(null))
            } catch (e: Throwable) {
                // Unwraps the reflection wrapper so the constructor's own exception propagates.
                throw e.cause ?: e
            }
            val i = stateIndex + 95
            stateValue = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        internal fun initKey() {
            xorKey = -4521567074452730511L
        }

        // Decodes an obfuscated string into out[0]: each char is transformed reflectively with the key,
        // masked with xorKey, then narrowed back to a char.
        private fun decode(encoded: String?, key: Int, out: Array<Any?>) {
            val source: CharArray? = encoded?.toCharArray()
            val state = LongCipherState()
            state.key = key
            // Unlike the char-based decoder, this reads size immediately, so a null encoded always
            // throws, even for empty output.
            val length = source!!.size
            val result: LongArray = LongArray(length)
            state.index = 0
            // The body does not increment state.index; the loop ends only because the reflected
            // call at the end of each pass advances the shared state.
            while (state.index < source.size) {
                val position = state.index
                val branch = sequenceBase + 121
                sequenceIndex = branch % 128
                // sequenceBase is never assigned in this class, so branch is always 121, which is
                // odd, and the else path with the XOR mask is the one taken.
                if (branch % 2 == 0) {
                    val c = source[position]
                    val cache = ReflectionCache.methodCache
                    val longValue = try {
                        var method = cache[1275676534]
                        if (method == null) {
                            val measureSpec = View.MeasureSpec.makeMeasureSpec(0, 0).toChar()
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = (ReflectionCache.loadClass(
                                measureSpec,
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 12318,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 32
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[1275676534] = method
                        }
                        (method as Method).invoke(null, c.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Here the mask is used as a divisor instead of an XOR operand.
                    result[position] = longValue / (xorKey xor 0x20e5a1fa424a63fL)
                    try {
                        var method = cache[826000235]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                10143 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 22
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[826000235] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val c = source[position]
                    val cache = ReflectionCache.methodCache
                    val longValue = try {
                        var method = cache[1275676534]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.combineMeasuredStates(0, 0).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 12318,
                                TextUtils.indexOf("", '0', 0) + 33
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[1275676534] = method
                        }
                        (method as Method).invoke(null, c.code, state, state) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // XOR with the derived mask; applying the same mask twice restores the
                    // original bits.
                    result[position] = longValue xor (xorKey xor 0x20e5a1fa424a63fL)
                    try {
                        var method = cache[826000235]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0).toChar(),
                                10143 - Color.green(0),
                                21 - ImageFormat.getBitsPerPixel(0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[826000235] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // A second pass narrows each long to a char, reusing the same state index and
            // advancing it the same way.
            val resultChars: CharArray = CharArray(length)
            state.index = 0
            while (state.index < source.size) {
                val position = state.index
                val i = sequenceBase + 97
                sequenceIndex = i % 128
                i % 2
                // toInt then toChar keeps only the low 16 bits, for example 0x10041 becomes char
                // 0x0041.
                resultChars[position] = result[position].toInt().toChar()
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[826000235]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            TextUtils.getOffsetAfter("", 0) + 10143,
                            TextUtils.getTrimmedLength("") + 22
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[826000235] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string is returned through the caller's array, which needs at least one slot.
            out[0] = String(resultChars)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = stateValue + 21
            stateIndex = i % 128
            i % 2
            return true
        }
        // Any other type, including null, is never equal.
        if (other !is ReaderProfiles) return false
        // List equality compares elements pairwise in order.
        if (profiles != other.profiles) {
            val i = stateValue + 27
            stateIndex = i % 128
            val i1 = stateIndex
            i % 2
            val i3 = i1 + 39
            stateValue = i3 % 128
            i3 % 2
            return false
        }
        val i = stateValue + 57
        stateIndex = i % 128
        if (i % 2 != 0) {
            59 / 0
        }
        return true
    }

    /**
     * Returns the list's hash so equal instances hash alike; the counter updates do not affect the
     * value.
     */
    override fun hashCode(): Int {
        val i = stateValue + 51
        stateIndex = i % 128
        i % 2
        val hash = profiles.hashCode()
        val i2 = stateIndex + 13
        stateValue = i2 % 128
        i2 % 2
        return hash
    }

    override fun toString(): String {
        val list = profiles
        // 51 is only an initial capacity; the builder grows to fit the list text.
        val sb = StringBuilder(51)
        // The decode key is computed from platform calls at run time rather than stored as a
        // constant.
        val key = 2543 - (KeyEvent.getMaxKeyCode() shr 16)
        val out = arrayOfNulls<Any>(1)
        decode("", key, out)
        // The interned prefix is joined with the list's own toString output.
        val sb1 = sb.append((out[0] as String).intern()).append(list)
        val key2 = KeyEvent.getDeadChar(0, 0) + 19219
        val out2 = arrayOfNulls<Any>(1)
        decode("", key2, out2)
        val obj: String = sb1.append((out2[0] as String).intern()).toString()
        val i = stateIndex + 5
        stateValue = i % 128
        i % 2
        return obj
    }
}
