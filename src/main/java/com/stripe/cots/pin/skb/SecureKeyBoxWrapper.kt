/*
 * Wraps a native library that generates keys, computes and derives shared secrets, encrypts and
 * decrypts card numbers and builds PIN blocks. It also adds reflective steps that turn 64 raw
 * coordinate bytes into a text key encoding and back. The instance initializer loads the library
 * through the constructor's loader, so every external method depends on construction having
 * succeeded. Several methods route through the companion's dispatch, which picks an entry point
 * from the sum of two integers. Reflective type and method names come from the companion's
 * decoders, resolved members are reused from ClassLookup.cache, and the companion's counters are
 * shared by every instance.
 */
package com.stripe.cots.pin.skb

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.shared.bridge.ClassLookup
import com.shared.model.IndexState
import com.shared.model.KeyCursor
import com.shared.model.KeyedCursor
import com.shared.model.TableCursor
import com.stripe.cots.pin.LoggableFromNative
import com.stripe.cots.pin.ZKeyBoxException
import java.io.Closeable
import java.io.Reader
import java.io.StringReader
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.math.BigInteger
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * identifier is read only by keyDerivationInfo, so two wrappers with different identifiers produce
 * different info bytes for deriveKey from the same shared secret. loader is used only during
 * construction, to locate the native library.
 */
@SuppressLint("UnsafeDynamicallyLoadedCode")
class SecureKeyBoxWrapper(private val identifier: String, loader: Any) : LoggableFromNative() {

    /**
     * Runs on every construction. It reads a static field from a resolved class, then asks the
     * loader for a library object through a resolved method whose single parameter has that
     * class's type. It reads that object's path string and loads it. Any failure aborts
     * construction, so no instance exists unless the load call returned.
     */
    init {
        // Resolves the native library path through the supplied loader and loads it.
        val libraryField = (ClassLookup.resolve(
            (27571 - TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
            16211 - View.MeasureSpec.getSize(0),
            30 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
        ) as Class<*>).getField("Dashboard").get(null)
        val libraryPath: String
        try {
            // Each lookup follows one pattern: take the cached Method for a fixed integer key, or
            // resolve the owner class and method, store the result under that key and use it.
            // Because the key alone decides a hit, the ClassLookup.resolve arguments at a site
            // only matter on the first miss for that key anywhere in the program.
            val cache = ClassLookup.cache
            val locate = (cache[-1193171427] ?: (ClassLookup.resolve(
                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                16241 - Color.alpha(0),
                (ViewConfiguration.getScrollBarSize() shr 8) + 29
            ) as Class<*>).getMethod(
                "",
                ClassLookup.resolve(
                    (Color.green(0) + 27571).toChar(),
                    16211 - View.MeasureSpec.getMode(0),
                    30 - Color.green(0)
                ) as Class<*>
            ).also { cache[-1193171427] = it }) as Method
            // Invokes the lookup method on the loader with the static field value as its only
            // argument. The returned object is used only for its path getter below.
            val library = locate.invoke(loader, libraryField)
            val pathGetter = (cache[-597052965] ?: (ClassLookup.resolve(
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                TextUtils.getCapsMode("", 0, 0) + 16313,
                41 - ExpandableListView.getPackedPositionType(0L)
            ) as Class<*>).getMethod("Build").also { cache[-597052965] = it }) as Method
            // The path getter must return a String; any other type fails this cast and aborts
            // construction.
            libraryPath = pathGetter.invoke(library) as String
        } catch (e: Throwable) {
            // Reflection wraps exceptions from the invoked code in an InvocationTargetException.
            // Rethrowing the cause lets callers see the original exception type, and an exception
            // without a cause is rethrown as is. Any other caught Throwable that carries a cause
            // is also replaced by that cause. Every reflective block in this class uses the same
            // unwrapping.
            throw e.cause ?: e
        }
        // Loads the native code behind every external method; an UnsatisfiedLinkError here leaves
        // the constructor failed.
        System.load(libraryPath)
    }

    /** Turns the 64 coordinate bytes of a public key into its text encoding. */
    fun encodePublicKey(publicKey: ByteArray): String {
        // x is bytes 0 to 31 and y is bytes 32 to 63 of the argument. A shorter array makes
        // copyOfRange throw IndexOutOfBoundsException, and bytes past index 63 are ignored.
        val x = publicKey.copyOfRange(0, 32)
        val y = publicKey.copyOfRange(32, 64)
        val nameOut = arrayOfNulls<Any>(1)
        // The curve name comes from the char-table decoder; interning affects only string
        // identity, not content.
        decodeCharString(false, "", intArrayOf(), nameOut)
        val curveName = (nameOut[0] as String).intern()
        val cache = ClassLookup.cache
        // These three values come out of one reflective block and feed the later steps. curveSpec
        // is read again and again, converter handles both coordinates, and curve builds the input
        // point.
        val curveSpec: Any?
        val converter: Any?
        val curve: Any?
        try {
            // Looks up a static method taking one String and calls it with a null receiver. The
            // result is the named curve's parameter object, curveSpec, which every later getter in
            // this method reads from.
            val specLookup = (cache[1858660264] ?: (ClassLookup.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                TextUtils.getOffsetBefore("", 0) + 22958,
                22 - SystemClock.uptimeMillis().compareTo(0L)
            ) as Class<*>).getMethod("Dashboard", String::class.java).also { cache[1858660264] = it }) as Method
            curveSpec = specLookup.invoke(null, curveName)
            // The converter is built with its no-argument constructor and serves both coordinate
            // conversions below.
            val converterConstructor = (cache[1268598864] ?: (ClassLookup.resolve(
                (TextUtils.lastIndexOf("", '0') + 59748).toChar(),
                TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 23845,
                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 17
            ) as Class<*>).getDeclaredConstructor().also { cache[1268598864] = it }) as Constructor<*>
            converter = converterConstructor.newInstance()
            // Reads a curve object from curveSpec. The same cache key reappears at several later
            // sites, so those sites reuse whichever Method was stored first.
            val curveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 24243).toChar(),
                TextUtils.lastIndexOf("", '0', 0) + 23746,
                View.resolveSize(0, 0) + 20
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            curve = curveGetter.invoke(curveSpec)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // BigInteger(1, bytes) reads the array as an unsigned big-endian magnitude. A coordinate
        // whose first byte is 0x80 or higher therefore stays positive instead of turning negative.
        val xValue = BigInteger(1, x)
        val xBytes: ByteArray?
        try {
            // x makes a round trip. The converter reports a byte size for the curve and turns the
            // value into a byte array of that size, and after this block the array is read back as
            // an unsigned integer.
            val curveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                (24244 - Color.alpha(0)).toChar(),
                23744 - KeyEvent.getModifierMetaStateMask().toByte(),
                TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 20
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            val xCurve = curveGetter.invoke(curveSpec)
            val sizeLookup = (cache[-1079260956] ?: (ClassLookup.resolve(
                (59747 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                MotionEvent.axisFromString("") + 23846,
                ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 17
            ) as Class<*>).getMethod(
                "",
                ClassLookup.resolve(
                    (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                    25595 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    24 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>
            ).also { cache[-1079260956] = it }) as Method
            // The size method must return an Int; any other return type fails the cast.
            val size = sizeLookup.invoke(converter, xCurve) as Int
            val toBytes = (cache[1410269755] ?: (ClassLookup.resolve(
                (59746 - MotionEvent.axisFromString("")).toChar(),
                View.getDefaultSize(0, 0) + 23845,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 18
            ) as Class<*>).getMethod("Billing", BigInteger::class.java, Int::class.javaPrimitiveType)
                .also { cache[1410269755] = it }) as Method
            // Passes the value and the reported size to the converter's two-argument conversion
            // method.
            xBytes = toBytes.invoke(converter, xValue, size) as ByteArray?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // xScaled, not xValue, goes into the point, so the point carries the converted value.
        val xScaled = BigInteger(1, xBytes)
        val yValue = BigInteger(1, y)
        val yBytes: ByteArray?
        try {
            // The y coordinate goes through the same three steps as x, with the same cache keys,
            // so after the x pass these lookups are cache hits.
            val curveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                (24244 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }).toChar(),
                23745 - View.MeasureSpec.getSize(0),
                20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            val yCurve = curveGetter.invoke(curveSpec)
            val sizeLookup = (cache[-1079260956] ?: (ClassLookup.resolve(
                ((ViewConfiguration.getEdgeSlop() shr 16) + 59747).toChar(),
                23845 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                18 - (ViewConfiguration.getLongPressTimeout() shr 16)
            ) as Class<*>).getMethod(
                "",
                ClassLookup.resolve(
                    (SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1).toChar(),
                    SystemClock.uptimeMillis().compareTo(0L) + 25594,
                    24 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>
            ).also { cache[-1079260956] = it }) as Method
            val size = sizeLookup.invoke(converter, yCurve) as Int
            val toBytes = (cache[1410269755] ?: (ClassLookup.resolve(
                (59746 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 23845,
                (ViewConfiguration.getTouchSlop() shr 8) + 18
            ) as Class<*>).getMethod("Billing", BigInteger::class.java, Int::class.javaPrimitiveType)
                .also { cache[1410269755] = it }) as Method
            yBytes = toBytes.invoke(converter, yValue, size) as ByteArray?
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val yScaled = BigInteger(1, yBytes)
        val point: Any?
        val fieldSize: Any?
        try {
            // Builds a point from the two converted coordinates through a two-BigInteger factory
            // method on the curve object. This point's coordinates are read again later to form
            // the public point.
            val pointFactory = (cache[-740938116] ?: (ClassLookup.resolve(
                (AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } - 1).toChar(),
                25594 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 24
            ) as Class<*>).getMethod("Build", BigInteger::class.java, BigInteger::class.java)
                .also { cache[-740938116] = it }) as Method
            point = pointFactory.invoke(curve, xScaled, yScaled)
            val curveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                (TextUtils.lastIndexOf("", '0', 0) + 24245).toChar(),
                23745 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 20
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            val specCurve = curveGetter.invoke(curveSpec)
            // Reads the field from a fresh curve object and then that field's size value. The size
            // becomes the single BigInteger argument of the field type constructed next.
            val fieldGetter = (cache[1415056427] ?: (ClassLookup.resolve(
                Color.blue(0).toChar(),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 25595,
                24 - KeyEvent.normalizeMetaState(0)
            ) as Class<*>).getMethod("Billing").also { cache[1415056427] = it }) as Method
            val curveField = fieldGetter.invoke(specCurve)
            val sizeGetter = (cache[833333082] ?: (ClassLookup.resolve(
                (6650 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 26451,
                Color.alpha(0) + 22
            ) as Class<*>).getMethod("").also { cache[833333082] = it }) as Method
            fieldSize = sizeGetter.invoke(curveField)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The field type's name is decoded at run time and loaded with Class.forName. A name that
        // does not resolve throws ClassNotFoundException, which is rethrown here.
        val field = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", ViewConfiguration.getFadingEdgeLength() shr 16, typeOut)
            Class.forName(typeOut[0] as String).getDeclaredConstructor(BigInteger::class.java).newInstance(fieldSize)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // coefficientA and coefficientB are each read in two steps: an element getter on a curve
        // object, then a value getter on that element. Both value lookups share one cache key.
        val coefficientA: Any?
        val coefficientB: Any?
        try {
            val firstCurveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                ((android.os.Process.myPid() shr 22) + 24244).toChar(),
                TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 23745,
                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 20
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            // firstCurve and secondCurve are each read fresh from curveSpec, through the same
            // cached curve getter used earlier.
            val firstCurve = firstCurveGetter.invoke(curveSpec)
            val aGetter = (cache[-1226014832] ?: (ClassLookup.resolve(
                (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                25595 - View.MeasureSpec.getMode(0),
                24 - KeyEvent.getDeadChar(0, 0)
            ) as Class<*>).getMethod("Terminal").also { cache[-1226014832] = it }) as Method
            val aElement = aGetter.invoke(firstCurve)
            val aValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                Color.blue(0).toChar(),
                (android.os.Process.myPid() shr 22) + 25802,
                17 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            coefficientA = aValueGetter.invoke(aElement)
            val secondCurveGetter = (cache[1945905032] ?: (ClassLookup.resolve(
                ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 24244).toChar(),
                Gravity.getAbsoluteGravity(0, 0) + 23745,
                20 - PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }
            ) as Class<*>).getMethod("Connect").also { cache[1945905032] = it }) as Method
            val secondCurve = secondCurveGetter.invoke(curveSpec)
            val bGetter = (cache[396272033] ?: (ClassLookup.resolve(
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                25595 - View.resolveSizeAndState(0, 0, 0),
                TextUtils.lastIndexOf("", '0', 0) + 25
            ) as Class<*>).getMethod("Stripe").also { cache[396272033] = it }) as Method
            val bElement = bGetter.invoke(secondCurve)
            val bValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                KeyEvent.keyCodeFromString("") + 25802,
                18 - SystemClock.elapsedRealtimeNanos().compareTo(0L)
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            coefficientB = bValueGetter.invoke(bElement)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The curve type is built from the field object and the two coefficients. It is found by a
        // three-parameter constructor whose first parameter type is also decoded and loaded by
        // name.
        val ellipticCurve = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", View.MeasureSpec.makeMeasureSpec(0, 0), typeOut)
            val curveType = Class.forName(typeOut[0] as String)
            val fieldTypeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                Color.blue(0) - 1739538160,
                (-116 - KeyEvent.keyCodeFromString("")).toShort(),
                KeyEvent.keyCodeFromString("").toByte(),
                382000198 - TextUtils.lastIndexOf("", '0', 0, 0),
                -36 - AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                fieldTypeOut
            )
            curveType.getDeclaredConstructor(
                Class.forName(fieldTypeOut[0] as String),
                BigInteger::class.java,
                BigInteger::class.java
            ).newInstance(field, coefficientA, coefficientB)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val generatorX: Any?
        val generatorY: Any?
        try {
            // The generator is read from curveSpec twice, once for each coordinate, and each
            // coordinate value goes through the shared value getter.
            val generatorGetter = (cache[-1991878734] ?: (ClassLookup.resolve(
                (24245 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                23744 - KeyEvent.getModifierMetaStateMask().toByte(),
                TextUtils.indexOf("", '0', 0, 0) + 21
            ) as Class<*>).getMethod("Dashboard").also { cache[-1991878734] = it }) as Method
            val generator = generatorGetter.invoke(curveSpec)
            val xGetter = (cache[1378887264] ?: (ClassLookup.resolve(
                (48344 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                TextUtils.getOffsetBefore("", 0) + 25958,
                23 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
            ) as Class<*>).getMethod("Connect").also { cache[1378887264] = it }) as Method
            val xElement = xGetter.invoke(generator)
            val xValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                25802 - View.resolveSize(0, 0),
                -16777199 - Color.rgb(0, 0, 0)
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            generatorX = xValueGetter.invoke(xElement)
            val secondGeneratorGetter = (cache[-1991878734] ?: (ClassLookup.resolve(
                (24245 - ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 23746,
                19 - TextUtils.lastIndexOf("", '0')
            ) as Class<*>).getMethod("Dashboard").also { cache[-1991878734] = it }) as Method
            val secondGenerator = secondGeneratorGetter.invoke(curveSpec)
            val yGetter = (cache[-737325878] ?: (ClassLookup.resolve(
                (KeyEvent.keyCodeFromString("") + 48344).toChar(),
                (android.os.Process.myTid() shr 22) + 25958,
                MotionEvent.axisFromString("") + 24
            ) as Class<*>).getMethod("Terminal").also { cache[-737325878] = it }) as Method
            val yElement = yGetter.invoke(secondGenerator)
            val yValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }.toChar(),
                android.os.Process.getElapsedCpuTime().compareTo(0L) + 25801,
                17 - (ViewConfiguration.getScrollBarSize() shr 8)
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            generatorY = yValueGetter.invoke(yElement)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The generator point is constructed from the two coordinate values through the
        // two-BigInteger constructor of a decoded type.
        val generatorPoint = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                Color.green(0) - 1739538160,
                (83 - ExpandableListView.getPackedPositionChild(0L)).toShort(),
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toByte(),
                382000226 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                TextUtils.indexOf("", '0') - 36,
                typeOut
            )
            Class.forName(typeOut[0] as String)
                .getDeclaredConstructor(BigInteger::class.java, BigInteger::class.java)
                .newInstance(generatorX, generatorY)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val order: Any?
        val cofactor: BigInteger
        // order is kept as returned. The cofactor must be a BigInteger because it is narrowed to
        // an Int next.
        try {
            val orderGetter = (cache[14153688] ?: (ClassLookup.resolve(
                ((ViewConfiguration.getTouchSlop() shr 8) + 24244).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 23745,
                Color.rgb(0, 0, 0) + 16777236
            ) as Class<*>).getMethod("").also { cache[14153688] = it }) as Method
            // order stays untyped here and is later passed to a constructor parameter declared as
            // BigInteger.
            order = orderGetter.invoke(curveSpec)
            val cofactorGetter = (cache[1703961356] ?: (ClassLookup.resolve(
                (CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 24244).toChar(),
                23745 - (KeyEvent.getMaxKeyCode() shr 16),
                View.combineMeasuredStates(0, 0) + 20
            ) as Class<*>).getMethod("Build").also { cache[1703961356] = it }) as Method
            // A cofactor that is not a BigInteger fails this cast inside the try, and the
            // ClassCastException is rethrown unchanged.
            cofactor = cofactorGetter.invoke(curveSpec) as BigInteger
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // toInt keeps only the low 32 bits of the cofactor, so small cofactors such as 1 or 4 pass
        // through unchanged.
        val cofactorValue = cofactor.toInt()
        // Advances the shared flow counters. Each update stores a sum modulo 128, which keeps them
        // between 0 and 127.
        val firstStep = flowStateA + 81
        flowStateB = firstStep % 128
        // The parameter object combines the curve, the generator point, the order and the Int
        // cofactor. It is found by a four-parameter constructor; the types of its first two
        // parameters are decoded and loaded by name.
        val parameterSpec = try {
            val specTypeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", 1 - AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }, specTypeOut)
            val specType = Class.forName(specTypeOut[0] as String)
            val curveTypeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", 1 - android.os.Process.getElapsedCpuTime().compareTo(0L), curveTypeOut)
            val curveType = Class.forName(curveTypeOut[0] as String)
            val pointTypeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                -1739538159 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 84).toShort(),
                (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 382000225,
                -37 - TextUtils.getOffsetBefore("", 0),
                pointTypeOut
            )
            specType.getDeclaredConstructor(
                curveType,
                Class.forName(pointTypeOut[0] as String),
                BigInteger::class.java,
                Int::class.javaPrimitiveType
            ).newInstance(ellipticCurve, generatorPoint, order, cofactorValue)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // Reads the coordinates back from the point built from the input. It uses the same element
        // getters and shared value getter as the generator did.
        val pointX: Any?
        val pointY: Any?
        try {
            val xGetter = (cache[1378887264] ?: (ClassLookup.resolve(
                (48343 - MotionEvent.axisFromString("")).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 25959,
                23 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
            ) as Class<*>).getMethod("Connect").also { cache[1378887264] = it }) as Method
            val xElement = xGetter.invoke(point)
            val xValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                TextUtils.indexOf("", "", 0).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 25802,
                (ViewConfiguration.getPressedStateDuration() shr 16) + 17
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            pointX = xValueGetter.invoke(xElement)
            val yGetter = (cache[-737325878] ?: (ClassLookup.resolve(
                (TextUtils.indexOf("", "", 0, 0) + 48344).toChar(),
                PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 25958,
                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 22
            ) as Class<*>).getMethod("Terminal").also { cache[-737325878] = it }) as Method
            val yElement = yGetter.invoke(point)
            val yValueGetter = (cache[-1136008554] ?: (ClassLookup.resolve(
                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                25801 - ExpandableListView.getPackedPositionChild(0L),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 17
            ) as Class<*>).getMethod("").also { cache[-1136008554] = it }) as Method
            pointY = yValueGetter.invoke(yElement)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val secondStep = flowStateB + 57
        flowStateA = secondStep % 128
        // The public point is rebuilt from those coordinates as the decoded point type, the same
        // type the key specification constructor is looked up with.
        val publicPoint = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                -1739538160 - (ViewConfiguration.getTapTimeout() shr 16),
                (84 - TextUtils.indexOf("", "", 0, 0)).toShort(),
                Gravity.getAbsoluteGravity(0, 0).toByte(),
                382000225 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                -37 - TextUtils.indexOf("", "", 0),
                typeOut
            )
            Class.forName(typeOut[0] as String)
                .getDeclaredConstructor(BigInteger::class.java, BigInteger::class.java)
                .newInstance(pointX, pointY)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val thirdStep = flowStateA + 39
        flowStateB = thirdStep % 128
        // The key specification pairs the public point with the parameter object. Its constructor
        // is found through the decoded point type and a decoded parameter type.
        val keySpec = try {
            val keySpecTypeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", ViewConfiguration.getTouchSlop() shr 8, keySpecTypeOut)
            val keySpecType = Class.forName(keySpecTypeOut[0] as String)
            val pointTypeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                -1739538112 - AndroidCharacter.getMirror('0').code,
                (83 - ExpandableListView.getPackedPositionChild(0L)).toShort(),
                View.MeasureSpec.getSize(0).toByte(),
                (KeyEvent.getMaxKeyCode() shr 16) + 382000225,
                TextUtils.indexOf("", '0', 0, 0) - 36,
                pointTypeOut
            )
            val pointType = Class.forName(pointTypeOut[0] as String)
            val specTypeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", View.getDefaultSize(0, 0), specTypeOut)
            keySpecType.getDeclaredConstructor(pointType, Class.forName(specTypeOut[0] as String))
                .newInstance(publicPoint, parameterSpec)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The algorithm name is decoded and interned, then passed to a static factory method whose
        // type and method names are also decoded.
        val algorithmOut = arrayOfNulls<Any>(1)
        decodeString("", (ViewConfiguration.getTouchSlop() shr 8) + 24379, algorithmOut)
        val algorithm = (algorithmOut[0] as String).intern()
        val keyFactory = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", TextUtils.indexOf("", "", 0), typeOut)
            val factoryType = Class.forName(typeOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeTableString(
                -1739538163 - AudioTrack.getMinVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                (-22 - Color.blue(0)).toShort(),
                (-1 - ExpandableListView.getPackedPositionChild(0L)).toByte(),
                382000299 - AndroidCharacter.getMirror('0').code,
                -37 - (android.os.Process.myTid() shr 22),
                methodOut
            )
            // This is a static call: the factory method is invoked with a null receiver and the
            // algorithm name.
            factoryType.getMethod(methodOut[0] as String, String::class.java).invoke(null, algorithm)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val fourthStep = flowStateA + 27
        flowStateB = fourthStep % 128
        // Asks the factory for a key built from keySpec, through a one-argument method whose name
        // and parameter type are decoded separately.
        val key = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", ExpandableListView.getPackedPositionChild(0L) + 1, typeOut)
            val factoryType = Class.forName(typeOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", Color.blue(0), methodOut)
            val methodName = methodOut[0] as String
            val parameterOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", Color.rgb(0, 0, 0) + 16777216, parameterOut)
            factoryType.getMethod(methodName, Class.forName(parameterOut[0] as String)).invoke(keyFactory, keySpec)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The key's text form accumulates in this StringWriter, which the output object writes
        // into.
        val writer = StringWriter()
        val output = try {
            val outputConstructor = (cache[15158028] ?: (ClassLookup.resolve(
                (Color.alpha(0) + 61723).toChar(),
                (ViewConfiguration.getWindowTouchSlop() shr 8) + 27344,
                View.MeasureSpec.getSize(0) + 17
            ) as Class<*>).getDeclaredConstructor(Writer::class.java).also { cache[15158028] = it }) as Constructor<*>
            // The output type is created through a constructor taking a Writer, which receives the
            // StringWriter.
            outputConstructor.newInstance(writer)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        (output as Closeable).use { closeable ->
            try {
                // Writes the key through a one-argument method of the output object. use closes
                // the output after the write, even when the write fails. The writer is read only
                // after this block, so anything the output held back is written out before the
                // text is taken.
                val write = (cache[-162712392] ?: (ClassLookup.resolve(
                    (Drawable.resolveOpacity(0, 0) + 61723).toChar(),
                    MotionEvent.axisFromString("") + 27345,
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 16
                ) as Class<*>).getMethod("Connect", Any::class.java).also { cache[-162712392] = it }) as Method
                write.invoke(closeable, key)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        val fifthStep = flowStateB + 101
        flowStateA = fifthStep % 128
        // Returns the accumulated text; the counter updates around it do not change it.
        val text = writer.toString()
        val sixthStep = flowStateB + 45
        flowStateA = sixthStep % 128
        return text
    }

    /**
     * Decrypts the encrypted PAN with key, then passes the result and the same key to the native
     * PIN block builder, so both steps work with one key. The counter parity check runs after the
     * native call, so a throw there discards a block that was already built.
     */
    fun generatePinBlockFromEncryptedPan(pinData: ByteArray, key: ByteArray, encryptedPan: ByteArray): ByteArray {
        val step = flowStateA + 125
        flowStateB = step % 128
        val pinBlock = generatePinBlockImpl(pinData, decryptPan(encryptedPan, key), key)
        if (step % 2 == 0) {
            throw ArithmeticException()
        }
        return pinBlock
    }

    private fun publicKeyBase64(privateKey: ByteArray): String? {
        val step = flowStateB + 105
        flowStateA = step % 128
        // Derives the public key from the private key natively and turns its 64 coordinate bytes
        // into text with encodePublicKey. It then dispatches with 1276338742 + -1276338740 = 2 to
        // publicKeyToBase64Entry, which parses the text back and returns Base64.
        val encoded = dispatch(
            arrayOf<Any?>(this, encodePublicKey(publicKeyFromPrivateKey(privateKey))),
            1276338742,
            -1276338740,
            System.identityHashCode(this)
        ) as String?
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val next = flowStateB + 99
        flowStateA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return encoded
    }

    /**
     * The PAN is packed with encodePan, so a non-digit character or a PAN longer than 19 digits
     * fails with IllegalArgumentException before the native PIN block call.
     */
    fun generatePinBlock(pinData: ByteArray, key: ByteArray, pan: String): ByteArray {
        val step = flowStateB + 13
        flowStateA = step % 128
        val pinBlock = generatePinBlockImpl(pinData, encodePan(pan), key)
        val next = flowStateB + 87
        flowStateA = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return pinBlock
    }

    /**
     * Packs the digits, encrypts the packed block and then overwrites it with zeros. Only the
     * encrypted array leaves the method.
     */
    fun encryptPanDigits(pan: String, key: ByteArray): ByteArray {
        val step = flowStateA + 39
        flowStateB = step % 128
        val encoded = encodePan(pan)
        val encrypted = encryptPan(encoded, key)
        // The fill must come after encryptPan returns, because encryptPan reads this same array.
        encoded.fill(0)
        return encrypted
    }

    /**
     * Derives a key from sharedSecret with info bytes built from this wrapper's identifier.
     * keyDerivationInfo, including a fresh digest lookup and hash, is recomputed on every call.
     */
    @Throws(ZKeyBoxException::class)
    fun deriveKey(sharedSecret: ByteArray): ByteArray {
        val step = flowStateA + 5
        flowStateB = step % 128
        val key = deriveKeyFromSharedSecretImpl(sharedSecret, keyDerivationInfo())
        val next = flowStateB + 75
        flowStateA = next % 128
        return key
    }

    /**
     * dispatch adds its first two arguments, 1276338742 + -1276338740 = 2, so this call reaches
     * publicKeyToBase64Entry.
     */
    fun publicKeyToBase64(encodedKey: String): String {
        return dispatch(arrayOf<Any?>(this, encodedKey), 1276338742, -1276338740, System.identityHashCode(this)) as String
    }

    /** Packs a digit string into 16 bytes: a length nibble, the digits padded to 12, then '0' fill. */
    fun encodePan(pan: String): ByteArray {
        // Every character is checked before the length. A 20-character string containing a letter
        // therefore fails with the digit message, not the length message.
        var index = 0
        while (index < pan.length) {
            val step = flowStateB + 11
            flowStateA = step % 128
            if (step % 2 != 0) {
                Character.isDigit(pan[index])
                throw NullPointerException()
            }
            // Character.isDigit also accepts non-ASCII decimal digits. Character.digit with radix
            // 16 maps those to their values 0 to 9 as well, so they pack the same way as ASCII
            // digits.
            if (!Character.isDigit(pan[index])) {
                val messageOut = arrayOfNulls<Any>(1)
                decodeString("", 3677 - (KeyEvent.getMaxKeyCode() shr 16), messageOut)
                throw IllegalArgumentException((messageOut[0] as String).intern().toString())
            }
            index++
        }
        val length = pan.length
        // Up to 19 digits are accepted. 19 digits give a first nibble of 7, and 12 or fewer digits
        // give 0.
        if (length > 19) {
            val messageOut = arrayOfNulls<Any>(1)
            decodeString("", TextUtils.getOffsetAfter("", 0) + 62617, messageOut)
            throw IllegalArgumentException((messageOut[0] as String).intern().toString())
        }
        // Builds a 32-character hex string. For 1234567890123456 (16 digits) it is "4", then the
        // 16 digits, then 15 zeros. For 5 digits it is "0", seven zeros, the digits, then 19
        // zeros. The longest input, 19 digits, fills only 20 characters, so padEnd always reaches
        // exactly 32.
        val padded = ((length - 12).coerceAtLeast(0).toString() + pan.padStart(12, '0')).padEnd(32, '0')
        val block = ByteArray(16)
        // Each pair of characters becomes one byte, high nibble first, so the 16-digit example
        // starts 0x41, 0x23, 0x45 and ends with zero bytes.
        for (position in 0 until padded.length step 2) {
            val high = Character.digit(padded[position], 16)
            val low = if (position + 1 < padded.length) {
                Character.digit(padded[position + 1], 16)
            } else {
                val step = flowStateA + 123
                flowStateB = step % 128
                0
            }
            block[position / 2] = ((high shl 4) or low).toByte()
        }
        return block
    }

    /**
     * Builds the info for key derivation. A digest is obtained by a decoded algorithm name through
     * a static factory method, it hashes the identifier's UTF-8 bytes, and a decoded prefix is
     * placed in front of the hash.
     */
    private fun keyDerivationInfo(): ByteArray {
        val algorithmOut = arrayOfNulls<Any>(1)
        decodeString("", 32236 - TextUtils.indexOf("", '0'), algorithmOut)
        val algorithm = (algorithmOut[0] as String).intern()
        val digest = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                Color.blue(0) - 1739538160,
                (TextUtils.indexOf("", "") + 50).toShort(),
                (android.os.Process.getElapsedCpuTime().compareTo(0L) - 1).toByte(),
                382000308 - Color.alpha(0),
                -38 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                typeOut
            )
            val digestType = Class.forName(typeOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeTableString(
                View.MeasureSpec.getSize(0) - 1739538163,
                (-22 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toShort(),
                (TextUtils.indexOf("", '0') + 1).toByte(),
                KeyEvent.keyCodeFromString("") + 382000251,
                -37 - TextUtils.indexOf("", ""),
                methodOut
            )
            digestType.getMethod(methodOut[0] as String, String::class.java).invoke(null, algorithm)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // UTF-8 keeps the bytes independent of the platform default charset, so the same
        // identifier always gives the same hash.
        val identifierBytes = identifier.toByteArray(Charsets.UTF_8)
        val step = flowStateB + 113
        flowStateA = step % 128
        // Calls the digest's one-shot method, whose name is decoded and which takes a ByteArray;
        // its result must be a ByteArray or the cast fails.
        val hash = try {
            val typeOut = arrayOfNulls<Any>(1)
            decodeTableString(
                AndroidCharacter.getMirror('0').code - 1739538208,
                (View.resolveSizeAndState(0, 0, 0) + 50).toShort(),
                KeyEvent.getDeadChar(0, 0).toByte(),
                KeyEvent.getDeadChar(0, 0) + 382000308,
                Gravity.getAbsoluteGravity(0, 0) - 37,
                typeOut
            )
            val digestType = Class.forName(typeOut[0] as String)
            val methodOut = arrayOfNulls<Any>(1)
            decodeKeyedString("", ViewConfiguration.getMaximumFlingVelocity() shr 16, methodOut)
            digestType.getMethod(methodOut[0] as String, ByteArray::class.java).invoke(digest, identifierBytes) as ByteArray
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        val prefixOut = arrayOfNulls<Any>(1)
        decodeCharString(false, "", intArrayOf(), prefixOut)
        // The info is the prefix bytes followed by the hash, so its length is the prefix length
        // plus the digest length.
        val info = (prefixOut[0] as String).intern().toByteArray(Charsets.UTF_8) + hash
        val next = flowStateA + 9
        flowStateB = next % 128
        return info
    }

    /**
     * Asks the native side for a new client private key. createKeyExchange later passes these same
     * bytes to computeSharedSecretEntry and to publicKeyFromPrivateKey.
     */
    @Throws(ZKeyBoxException::class)
    fun generatePrivateKey(): ByteArray {
        val step = flowStateB + 23
        flowStateA = step % 128
        val privateKey = generateClientPrivateKeyImpl()
        val next = flowStateB + 73
        flowStateA = next % 128
        return privateKey
    }

    /**
     * On the odd-step path the native call runs and its result is dropped before the throw;
     * otherwise the native result is returned directly.
     */
    @Throws(ZKeyBoxException::class)
    fun publicKeyFromPrivateKey(privateKey: ByteArray): ByteArray {
        val step = flowStateB + 93
        flowStateA = step % 128
        if (step % 2 != 0) {
            getPublicKeyFromPrivateKeyImpl(privateKey)
            throw NullPointerException()
        }
        return getPublicKeyFromPrivateKeyImpl(privateKey)
    }

    /**
     * Native decryption runs before the parity check, and the counters are advanced a second time
     * only on the returning path.
     */
    @Throws(ZKeyBoxException::class)
    fun decryptPan(encryptedPan: ByteArray, key: ByteArray): ByteArray {
        val step = flowStateB + 111
        flowStateA = step % 128
        val parity = step % 2
        val pan = decryptPanImpl(encryptedPan, key)
        if (parity != 0) {
            throw ArithmeticException()
        }
        val next = flowStateA + 63
        flowStateB = next % 128
        return pan
    }

    /**
     * Encrypts the packed PAN natively. encryptPanDigits calls this with the 16-byte output of
     * encodePan.
     */
    @Throws(ZKeyBoxException::class)
    fun encryptPan(pan: ByteArray, key: ByteArray): ByteArray {
        val step = flowStateB + 57
        flowStateA = step % 128
        val encrypted = encryptPanImpl(pan, key)
        if (step % 2 != 0) {
            throw ArithmeticException()
        }
        return encrypted
    }

    /**
     * The selector 798365271 + -798365270 = 1 routes to parsePublicKeyEntry, which returns the 64
     * coordinate bytes, or null when the text cannot be read.
     */
    fun parsePublicKey(encodedKey: String): ByteArray? {
        return dispatch(arrayOf<Any?>(this, encodedKey), 798365271, -798365270, System.identityHashCode(this)) as ByteArray?
    }

    /**
     * The selector -572536309 + 572536309 = 0 routes to computeSharedSecretEntry, which calls the
     * native implementation with the same two arrays.
     */
    @Throws(ZKeyBoxException::class)
    fun computeSharedSecret(privateKey: ByteArray, peerPublicKey: ByteArray): ByteArray {
        return dispatch(
            arrayOf<Any?>(this, privateKey, peerPublicKey),
            -572536309,
            572536309,
            System.identityHashCode(this)
        ) as ByteArray
    }

    /**
     * Builds a key exchange session from a new private key and a peer public key decoded from an
     * embedded string. Their shared secret yields a derived key, and this side's public key text
     * is computed as well. The derived key and the text are then passed to a session object's
     * (ByteArray, String) constructor.
     */
    fun createKeyExchange(): Any {
        val args = arrayOfNulls<Any>(3)
        args[0] = this
        val privateKey = generatePrivateKey()
        args[1] = privateKey
        val peerKeyOut = arrayOfNulls<Any>(1)
        decodeString("", 19661 - View.MeasureSpec.getMode(0), peerKeyOut)
        // Decodes with Base64.DEFAULT. sliceArray(1..64) keeps indices 1 to 64 inclusive, 64
        // bytes, and drops the first byte, so the decoded value needs at least 65 bytes. That is
        // the layout publicKeyToBase64Entry produces: the byte 4 followed by 64 coordinate bytes.
        args[2] = Base64.decode((peerKeyOut[0] as String).intern(), Base64.DEFAULT).sliceArray(1..64)
        // args holds this wrapper, the private key and the peer key in the order
        // computeSharedSecretEntry unpacks them. The resulting secret goes straight into
        // deriveKey.
        val sessionKey = deriveKey(dispatch(args, -572536309, 572536309, System.identityHashCode(this)) as ByteArray)
        // The public key comes from the same private key, so it pairs with the secret just
        // derived.
        val publicKey = publicKeyBase64(privateKey)
        val session = try {
            val cache = ClassLookup.cache
            // The session constructor is resolved and cached like the other lookups. It takes the
            // derived key and the public key text, in that order.
            val sessionConstructor = (cache[174483813] ?: (ClassLookup.resolve(
                (android.os.Process.getGidForName("") + 1).toChar(),
                -16760637 - Color.rgb(0, 0, 0),
                MotionEvent.axisFromString("") + 38
            ) as Class<*>).getDeclaredConstructor(ByteArray::class.java, String::class.java)
                .also { cache[174483813] = it }) as Constructor<*>
            sessionConstructor.newInstance(sessionKey, publicKey)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The counter check comes after the session is built, so on the throwing path the session
        // is discarded.
        val step = flowStateB + 3
        flowStateA = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return session
    }

    /**
     * The external methods bind to the library loaded in the instance initializer, and each can
     * throw ZKeyBoxException. computeSharedSecretImpl is reached only through
     * computeSharedSecretEntry.
     */
    @Throws(ZKeyBoxException::class)
    private external fun computeSharedSecretImpl(privateKey: ByteArray, peerPublicKey: ByteArray): ByteArray

    @Throws(ZKeyBoxException::class)
    private external fun decryptPanImpl(encryptedPan: ByteArray, key: ByteArray): ByteArray

    @Throws(ZKeyBoxException::class)
    private external fun deriveKeyFromSharedSecretImpl(sharedSecret: ByteArray, info: ByteArray): ByteArray

    @Throws(ZKeyBoxException::class)
    private external fun encryptPanImpl(pan: ByteArray, key: ByteArray): ByteArray

    @Throws(ZKeyBoxException::class)
    private external fun generateClientPrivateKeyImpl(): ByteArray

    /**
     * Takes the PIN data, a PAN block and the key, in that order. generatePinBlock supplies an
     * encodePan block and generatePinBlockFromEncryptedPan a decrypted one.
     */
    @Throws(ZKeyBoxException::class)
    private external fun generatePinBlockImpl(pinData: ByteArray, panBlock: ByteArray, key: ByteArray): ByteArray

    @Throws(ZKeyBoxException::class)
    private external fun getPublicKeyFromPrivateKeyImpl(privateKey: ByteArray): ByteArray

    /**
     * Holds the decoder tables and keys, the shared counters, the dispatch entry points and the
     * string decoders. Its initializer fills the decoder state before any decoder runs.
     */
    companion object {
        /**
         * Tables and keys for the decoders below. Most of them are assigned by the three init
         * functions, which the companion initializer calls.
         */
        private var decodeTable: ByteArray? = null
        private var decodeSeed = 0
        private var charTable: CharArray? = null
        private var charKey = 0L
        private var cursorKey = 0L
        private var stepKey = 0
        private var byteTable: ByteArray? = null
        private var offsetKey = 0
        private var indexKey = 0
        private var shortTable: ShortArray? = null

        // Control-flow state used by the string decoders and by the instance methods.
        private var decodeStateA = 0
        private var decodeStateB = 0
        /**
         * flowStateA and flowStateB start at 0 and 1 from the initializer. Every update stores a
         * sum modulo 128, which keeps them between 0 and 127.
         */
        private var flowStateA = 0
        private var flowStateB = 0

        /**
         * Decoded once from the char table during class initialization and exposed as a static
         * field to Java callers.
         */
        @JvmField
        val LABEL: String

        /**
         * A single object built by reflection during class initialization and exposed as a static
         * field.
         */
        @JvmField
        val SHARED: Any

        /**
         * Order matters here. The byte and char tables and keys must be set before
         * decodeCharString runs for LABEL, and the counters are reset before any decoder reads
         * them. A failure here fails class initialization, after which the class cannot be used.
         */
        init {
            initDecodeTable()
            decodeStateA = 0
            decodeStateB = 1
            flowStateA = 0
            flowStateB = 1
            initByteDecoder()
            initCharDecoder()
            val labelOut = arrayOfNulls<Any>(1)
            decodeCharString(false, "", intArrayOf(), labelOut)
            LABEL = (labelOut[0] as String).intern()
            SHARED = try {
                val cache = ClassLookup.cache
                val sharedConstructor = (cache[1721355456] ?: (ClassLookup.resolve(
                    (SystemClock.elapsedRealtime().compareTo(0L) + 37796).toChar(),
                    16490 - TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                    54 - KeyEvent.keyCodeFromString("")
                ) as Class<*>).getDeclaredConstructor(DefaultConstructorMarker::class.java)
                    .also { cache[1721355456] = it }) as Constructor<*>
                // Passes a single null as the DefaultConstructorMarker argument of the resolved
                // constructor.
                sharedConstructor.newInstance(*arrayOf<Any?>(null))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = flowStateB + 117
            flowStateA = step % 128
            if (step % 2 != 0) {
                throw ArithmeticException()
            }
        }

        /**
         * Sets the char decoder's key and table; decodeString and decodeCharString read them.
         */
        @JvmStatic
        internal fun initCharDecoder() {
            charKey = -5795068619357554776L
            charTable = charArrayOf()
        }

        /**
         * Sets the keys and byte table that decodeKeyedString and decodeTableString read.
         */
        @JvmStatic
        internal fun initByteDecoder() {
            cursorKey = -9115669610667581705L
            indexKey = -1653507673
            offsetKey = 1951029818
            stepKey = 333800772
            byteTable = byteArrayOf()
        }

        /**
         * Sets the delta table that decodeShortString reads.
         */
        @JvmStatic
        internal fun initDecodeTable() {
            decodeTable = byteArrayOf()
            decodeSeed = 109
        }

        /** Routes a call to one of the entry points below, picked by the mixed selector value. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, salt: Int): Any? {
            // The selector reduces to first + second for any salt. Using ~x = -x - 1, the
            // salt-dependent terms sum to 490 * second and the constants cancel. The callers pass
            // pairs that sum to 0, 1 or 2.
            val notFirst = first.inv()
            val notSecond = second.inv()
            val selector = first * 491 + second * -489 + (notFirst or notSecond or salt.inv()) * -490 +
                ((first or notSecond).inv() or (notSecond or salt).inv()) * 490 + notFirst * 490
            // Selector 1 goes to parsePublicKeyEntry and 2 to publicKeyToBase64Entry. Any other
            // value, including 0, goes to computeSharedSecretEntry.
            return if (selector != 1) {
                if (selector != 2) computeSharedSecretEntry(args) else publicKeyToBase64Entry(args)
            } else {
                parsePublicKeyEntry(args)
            }
        }

        /**
         * Parses the text key through selector 1, then returns the byte 4 followed by the 64
         * coordinate bytes as Base64 without line breaks, 65 bytes in total.
         */
        private fun publicKeyToBase64Entry(args: Array<Any?>): Any? {
            val forwarded = arrayOfNulls<Any>(2)
            val wrapper = args[0] as SecureKeyBoxWrapper
            forwarded[0] = wrapper
            forwarded[1] = args[1] as String
            // salt is this wrapper's identity hash, which does not affect the selector.
            val coordinates = dispatch(forwarded, 798365271, -798365270, System.identityHashCode(wrapper)) as ByteArray?
            if (coordinates == null) {
                // When the text could not be parsed, a message is decoded and the method throws
                // instead of encoding.
                val messageOut = arrayOfNulls<Any>(1)
                decodeString("", 36523 - (ViewConfiguration.getScrollDefaultDelay() shr 16), messageOut)
                val message = (messageOut[0] as String).intern()
                val step = flowStateB + 29
                flowStateA = step % 128
                val next = flowStateA + 41
                flowStateB = next % 128
                try {
                    if (next % 2 != 0) {
                        throw IllegalArgumentException::class.java.getDeclaredConstructor(String::class.java)
                            .newInstance(message)
                    }
                    val constructorArgs = arrayOfNulls<Any>(0)
                    constructorArgs[0] = message
                    val types = arrayOfNulls<Class<*>>(1)
                    types[1] = String::class.java
                    throw IllegalArgumentException::class.java.getDeclaredConstructor(*types)
                        .newInstance(*constructorArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // NO_WRAP keeps the Base64 text on one line; 65 input bytes give 88 characters.
            return Base64.encodeToString(byteArrayOf(4) + coordinates, Base64.NO_WRAP)
        }

        /**
         * Unpacks the wrapper, the private key and the peer key from slots 0, 1 and 2. A wrong
         * type in any slot throws ClassCastException before the native call.
         */
        private fun computeSharedSecretEntry(args: Array<Any?>): Any? {
            val wrapper = args[0] as SecureKeyBoxWrapper
            val privateKey = args[1] as ByteArray
            val peerPublicKey = args[2] as ByteArray
            val step = flowStateA + 117
            flowStateB = step % 128
            // The native call runs on the wrapper taken from args.
            val secret = wrapper.computeSharedSecretImpl(privateKey, peerPublicKey)
            val next = flowStateA + 55
            flowStateB = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return secret
        }

        /** Reads a public key from its text encoding and returns its coordinates as 32 + 32 bytes, or null. */
        private fun parsePublicKeyEntry(args: Array<Any?>): Any? {
            // Checks only that slot 0 holds a wrapper; the value itself is not used.
            args[0] as SecureKeyBoxWrapper
            val text = args[1] as String
            // The text is read by a parser built on a StringReader.
            val reader = StringReader(text)
            val cache = ClassLookup.cache
            // Parser construction sits outside the outer try, so a failure here propagates instead
            // of producing null.
            val parser = try {
                val parserConstructor = (cache[-1064298260] ?: (ClassLookup.resolve(
                    (TypedValue.complexToFraction(0, 0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 36378).toChar(),
                    26804 - PointF.length(0f, 0f).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                    Color.red(0) + 17
                ) as Class<*>).getDeclaredConstructor(Reader::class.java).also { cache[-1064298260] = it }) as Constructor<*>
                parserConstructor.newInstance(reader)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Any Exception from reading, converting or extracting coordinates makes the method
            // return null; Errors still propagate.
            return try {
                val parsed = try {
                    val readObject = (cache[244923477] ?: (ClassLookup.resolve(
                        (36378 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        26804 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 16
                    ) as Class<*>).getMethod("Billing").also { cache[244923477] = it }) as Method
                    // Reads one object from the parser through its no-argument method.
                    readObject.invoke(parser)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val converter = try {
                    val converterConstructor = (cache[1582246765] ?: (ClassLookup.resolve(
                        (2075 - TextUtils.indexOf("", "", 0)).toChar(),
                        ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 27320,
                        24 - android.os.Process.getElapsedCpuTime().compareTo(0L)
                    ) as Class<*>).getDeclaredConstructor().also { cache[1582246765] = it }) as Constructor<*>
                    converterConstructor.newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The converter turns the parsed object into a key object, through a method whose
                // parameter type is resolved separately.
                val publicKey = try {
                    val convert = (cache[1632357027] ?: (ClassLookup.resolve(
                        (2075 - KeyEvent.getDeadChar(0, 0)).toChar(),
                        TextUtils.indexOf("", '0') + 27322,
                        TextUtils.indexOf("", "", 0) + 23
                    ) as Class<*>).getMethod(
                        "Billing",
                        ClassLookup.resolve(
                            (23349 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 22822,
                            22 - View.MeasureSpec.getMode(0)
                        ) as Class<*>
                    ).also { cache[1632357027] = it }) as Method
                    // A wrong object type here makes a later invoke fail, and the outer catch then
                    // returns null.
                    convert.invoke(converter, parsed)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val step = flowStateA + 101
                flowStateB = step % 128
                // The point is taken from the key twice, once before each coordinate, through
                // decoded type and method names.
                val point = try {
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTableString(
                        -1739538161 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        (AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 126).toShort(),
                        Color.alpha(0).toByte(),
                        CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 382000262,
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) - 37,
                        typeOut
                    )
                    val keyType = Class.forName(typeOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeKeyedString("", ViewConfiguration.getMinimumFlingVelocity() shr 16, methodOut)
                    keyType.getMethod(methodOut[0] as String).invoke(publicKey)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val x = try {
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTableString(
                        -1739538160 - Color.argb(0, 0, 0, 0),
                        (85 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toShort(),
                        (1 - ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toByte(),
                        SystemClock.currentThreadTimeMillis().compareTo(-1L) + 382000224,
                        -37 - Color.green(0),
                        typeOut
                    )
                    val pointType = Class.forName(typeOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeKeyedString("", ViewConfiguration.getEdgeSlop() shr 16, methodOut)
                    // The x getter must return a BigInteger; any other result fails the cast and
                    // the method returns null.
                    pointType.getMethod(methodOut[0] as String).invoke(point) as BigInteger
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // BigInteger.toByteArray is signed big-endian. A 256-bit value with its top bit
                // set gives 33 bytes with a leading zero, and a smaller value gives fewer than 32.
                val xBytes = x.toByteArray()
                val next = flowStateA + 17
                flowStateB = next % 128
                val samePoint = try {
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTableString(
                        -1739538159 - ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                        (126 - ImageFormat.getBitsPerPixel(0)).toShort(),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                        382000262 - KeyEvent.keyCodeFromString(""),
                        -37 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        typeOut
                    )
                    val keyType = Class.forName(typeOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeKeyedString("", ViewConfiguration.getScrollBarSize() shr 8, methodOut)
                    keyType.getMethod(methodOut[0] as String).invoke(publicKey)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val y = try {
                    val typeOut = arrayOfNulls<Any>(1)
                    decodeTableString(
                        -1739538159 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                        (TextUtils.getOffsetBefore("", 0) + 84).toShort(),
                        (1 - AudioTrack.getMaxVolume().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toByte(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 382000225,
                        -37 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                        typeOut
                    )
                    val pointType = Class.forName(typeOut[0] as String)
                    val methodOut = arrayOfNulls<Any>(1)
                    decodeTableString(
                        -1739538164 - TextUtils.indexOf("", '0', 0),
                        (-12 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).toShort(),
                        (ViewConfiguration.getScrollBarSize() shr 8).toByte(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 382000298,
                        (ViewConfiguration.getLongPressTimeout() shr 16) - 37,
                        methodOut
                    )
                    // y is read from the second point object, with a method name that comes from
                    // decodeTableString rather than decodeKeyedString.
                    pointType.getMethod(methodOut[0] as String).invoke(samePoint) as BigInteger
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Brings each coordinate to 32 bytes. A 33-byte array drops its leading sign byte,
                // and a shorter array gets leading zeros, so 31 bytes become one zero byte plus
                // the 31. The result is x followed by y, the layout encodePublicKey takes.
                val yBytes = y.toByteArray()
                (if (xBytes.size > 32) xBytes.copyOfRange(1, xBytes.size) else ByteArray(32 - xBytes.size) + xBytes) +
                    (if (yBytes.size > 32) yBytes.copyOfRange(1, yBytes.size) else ByteArray(32 - yBytes.size) + yBytes)
            } catch (e: Exception) {
                null
            }
        }

        /** Decodes an embedded string; the cursor is advanced by the looked-up helper. */
        private fun decodeString(encoded: String, key: Int, out: Array<Any?>) {
            // Decodes in two passes over a KeyCursor. The first pass turns each char into a Long
            // through a resolved mixing method and combines it with charKey. The second keeps the
            // low 16 bits of each Long as a char, and the string is stored in out[0].
            val chars = encoded.toCharArray()
            val cursor = KeyCursor()
            cursor.key = key
            val length = chars.size
            val values = LongArray(length)
            cursor.index = 0
            val entry = decodeStateA + 45
            decodeStateB = entry % 128
            val cache = ClassLookup.cache
            while (cursor.index < chars.size) {
                val index = cursor.index
                val step = decodeStateA + 91
                decodeStateB = step % 128
                // The parity of the counter sum picks the combination: multiplication by the
                // masked charKey when even, xor when odd.
                if (step % 2 == 0) {
                    val ch = chars[index]
                    val mixed = try {
                        val mix = (cache[1275676534] ?: (ClassLookup.resolve(
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 12319,
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 32
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .also { cache[1275676534] = it }) as Method
                        // The mix method receives the char code and the same cursor for both of
                        // its object parameters, and must return a Long.
                        mix.invoke(null, ch.code, cursor, cursor) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The mask is charKey xor a fixed constant, recomputed for each char; charKey
                    // is assigned only in initCharDecoder.
                    values[index] = mixed * (charKey xor 0x20e5a1fa424a63fL)
                    try {
                        val advance = (cache[826000235] ?: (ClassLookup.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            10142 - TextUtils.indexOf("", '0', 0, 0),
                            23 - SystemClock.currentThreadTimeMillis().compareTo(-1L)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .also { cache[826000235] = it }) as Method
                        // The loop has no increment of its own. It relies on the advance method
                        // moving cursor.index forward, and ends only when that index passes the
                        // last char.
                        advance.invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val ch = chars[index]
                    val mixed = try {
                        val mix = (cache[1275676534] ?: (ClassLookup.resolve(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            12317 - KeyEvent.getModifierMetaStateMask().toByte(),
                            32 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            .also { cache[1275676534] = it }) as Method
                        mix.invoke(null, ch.code, cursor, cursor) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[index] = mixed xor (charKey xor 0x20e5a1fa424a63fL)
                    try {
                        val advance = (cache[826000235] ?: (ClassLookup.resolve(
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 10144,
                            ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 21
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .also { cache[826000235] = it }) as Method
                        advance.invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                val tail = decodeStateB + 57
                decodeStateA = tail % 128
            }
            val decoded = CharArray(length)
            // cursor.index is reset to 0 so the second pass reads every Long computed by the
            // first.
            cursor.index = 0
            while (cursor.index < chars.size) {
                val index = cursor.index
                // toInt().toChar() keeps the low 16 bits of each value.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val advance = (cache[826000235] ?: (ClassLookup.resolve(
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        TextUtils.indexOf("", '0', 0) + 10144,
                        (android.os.Process.myPid() shr 22) + 22
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        .also { cache[826000235] = it }) as Method
                    advance.invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val tail = decodeStateA + 19
                decodeStateB = tail % 128
            }
            out[0] = String(decoded)
        }

        /** Decodes a string out of the char table; params hold start, count, shift and rotation. */
        private fun decodeCharString(reversed: Boolean, encoded: String?, params: IntArray, out: Array<Any?>) {
            // Decodes out of charTable. The table is mapped char by char, count chars are copied
            // from start and optionally combined through flags. The result is then rotated,
            // reversed and shifted, in that order.
            val step = decodeStateB + 9
            decodeStateA = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            // ISO_8859_1 gives one flag byte per char of encoded; a null encoded skips the flag
            // pass.
            val flags = encoded?.toByteArray(Charsets.ISO_8859_1)
            val state = IndexState()
            val start = params[0]
            val count = params[1]
            val shift = params[2]
            val rotation = params[3]
            // The mapped copy replaces only the local table; charTable keeps its contents for the
            // next call.
            var table = charTable
            val cache = ClassLookup.cache
            if (table != null) {
                val length = table.size
                val copy = CharArray(length)
                for (i in 0 until length) {
                    val ch = table[i]
                    copy[i] = try {
                        val map = (cache[-1785160813] ?: (ClassLookup.resolve(
                            (42840 - TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 12598,
                            34 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType).also { cache[-1785160813] = it }) as Method
                        // Each table char is passed by its code to a one-Int mapping method whose
                        // result must be a Char.
                        map.invoke(null, ch.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = copy
            }
            var result = CharArray(count)
            // start + count must lie within the table, or arraycopy throws.
            System.arraycopy(table, start, result, 0, count)
            if (flags != null) {
                val decoded = CharArray(count)
                state.index = 0
                var previous = '\u0000'
                while (state.index < count) {
                    val index = state.index
                    if (flags[index].toInt() == 1) {
                        val flagStep = decodeStateB + 75
                        decodeStateA = flagStep % 128
                        if (flagStep % 2 != 0) {
                            val ch = result[index]
                            decoded[index] = try {
                                val combine = (cache[-1251750985] ?: (ClassLookup.resolve(
                                    TextUtils.getCapsMode("", 0, 0).toChar(),
                                    33017 - (KeyEvent.getMaxKeyCode() shr 16),
                                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 16
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                    .also { cache[-1251750985] = it }) as Method
                                combine.invoke(null, ch.code, previous.code) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            throw NullPointerException()
                        }
                        val ch = result[index]
                        decoded[index] = try {
                            val combine = (cache[-1251750985] ?: (ClassLookup.resolve(
                                (1 - ViewConfiguration.getScrollFriction().let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 33018,
                                TextUtils.lastIndexOf("", '0', 0) + 17
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .also { cache[-1251750985] = it }) as Method
                            combine.invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        val ch = result[index]
                        decoded[index] = try {
                            val combine = (cache[-1517928021] ?: (ClassLookup.resolve(
                                CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }.toChar(),
                                AndroidCharacter.getMirror('0').code + 6475,
                                TextUtils.indexOf("", '0', 0, 0) + 55
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                .also { cache[-1517928021] = it }) as Method
                            combine.invoke(null, ch.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Each decoded char becomes the previous value for the next one, so a change
                    // to one char can alter every later one.
                    previous = decoded[state.index]
                    try {
                        val advance = (cache[2099748650] ?: (ClassLookup.resolve(
                            (1 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toChar(),
                            12720 - ExpandableListView.getPackedPositionType(0L),
                            TextUtils.indexOf("", '0') + 23
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            .also { cache[2099748650] = it }) as Method
                        // Advancing state.index here is what moves the flag loop forward.
                        advance.invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = decoded
            }
            // Rotates left by rotation. With count 5 and rotation 2, "abcde" becomes "cdeab":
            // copy[0..1] move to the end and copy[2..4] to the front.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(result, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }
            if (reversed) {
                val reverseStep = decodeStateA + 9
                decodeStateB = reverseStep % 128
                val copy = CharArray(count)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= count) {
                        break
                    }
                    // copy[i] takes result[count - 1 - i], so index 0 gets the last char and
                    // "cdeab" becomes "baedc".
                    copy[index] = result[count - index - 1]
                    index++
                    state.index = index
                    val loopStep = decodeStateB + 73
                    decodeStateA = loopStep % 128
                }
                result = copy
            }
            // Subtracts params[2], the shift, from every char code, so a shift of 1 turns 'b' into
            // 'a'.
            if (shift > 0) {
                var index = 0
                while (true) {
                    state.index = index
                    index = state.index
                    if (index >= count) {
                        break
                    }
                    result[index] = result[index] - params[2]
                    index++
                }
            }
            out[0] = String(result)
        }

        /**
         * Decodes an array from KeyedCursor.prepare in place. Entries 0 to 3 act as a repeating
         * key, and each later entry is xored with key entry index % 4. It is then unmixed with its
         * output offset and cursorKey, and the text after the first four entries becomes the
         * result.
         */
        private fun decodeKeyedString(encoded: String, seed: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            val cursor = KeyedCursor()
            // prepare receives cursorKey masked by a constant, the encoded chars and seed, and
            // returns the working array.
            val data = KeyedCursor.prepare(cursorKey xor 0x4c51b707a6cde159L, chars, seed)
            // Starting at 4 skips the key entries, and position = index - 4 is the offset within
            // the output.
            cursor.index = 4
            val cache = ClassLookup.cache
            while (true) {
                val index = cursor.index
                if (index >= data.size) {
                    break
                }
                val position = index - 4
                cursor.offset = position
                // For example, the entry at index 9 is xored with the entry at index 1 and unmixed
                // with offset 5.
                val mixed = (data[index].code xor data[index % 4].code).toLong()
                val offset = position.toLong()
                val key = cursorKey
                data[index] = try {
                    val unmix = (cache[963215724] ?: (ClassLookup.resolve(
                        (14240 - TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 }).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 20248,
                        Color.rgb(0, 0, 0) + 16777242
                    ) as Class<*>).getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    ).also { cache[963215724] = it }) as Method
                    // The unmix method takes the xored value, the offset and cursorKey, all as
                    // Long, and must return a Char, which overwrites the entry in place.
                    unmix.invoke(null, mixed, offset, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    // The advance method's name is decoded by decodeShortString only on a cache
                    // miss.
                    val advance = (cache[-950824924] ?: run {
                        val owner = ClassLookup.resolve(
                            (Color.green(0) + 45211).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 1661,
                            View.resolveSizeAndState(0, 0, 0) + 24
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val nameOut = arrayOfNulls<Any>(1)
                        decodeShortString(first.toShort(), second.toShort(), (second - 1).toByte().toInt(), nameOut)
                        owner.getMethod(nameOut[0] as String, Any::class.java, Any::class.java)
                            .also { cache[-950824924] = it }
                    }) as Method
                    // As in decodeString, only this call moves cursor.index, so the loop ends once
                    // that index reaches the data size.
                    advance.invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A data array of 10 entries yields a 6-character string.
            out[0] = String(data, 4, data.size - 4)
        }

        /**
         * Decodes by chaining chars. The first char comes from a resolved append method. Each
         * later char is the previous one plus a table value adjusted by adjust and xored with
         * mask, read backwards from a computed position. lengthSeed and start decide how many
         * chars are produced and where reading begins.
         */
        private fun decodeTableString(
            stepSeed: Int,
            adjust: Short,
            mask: Byte,
            start: Int,
            lengthSeed: Int,
            out: Array<Any?>
        ) {
            val cursor = TableCursor()
            val builder = StringBuilder()
            val offset = offsetKey
            val cache = ClassLookup.cache
            // The length normally comes from a resolved lookup of lengthSeed with offsetKey; -1
            // means it must be read from a table.
            var length = try {
                val lengthLookup = (cache[1713011831] ?: (ClassLookup.resolve(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }.toChar(),
                    TextUtils.indexOf("", "", 0) + 28588,
                    KeyEvent.getModifierMetaStateMask().toByte() + 25
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    .also { cache[1713011831] = it }) as Method
                // Invoked statically with lengthSeed and the offsetKey value read at entry.
                lengthLookup.invoke(null, lengthSeed, offset) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromTable also moves the starting position up by one below.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                // The length is read from byteTable at a position looked up from start and
                // indexKey; the mapped copy decides whether that branch runs.
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val copy = ByteArray(size)
                    for (i in 0 until size) {
                        val value = table[i]
                        copy[i] = try {
                            val map = (cache[1225168822] ?: run {
                                val owner = ClassLookup.resolve(
                                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 35969).toChar(),
                                    TextUtils.getTrimmedLength("") + 1786,
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 16
                                ) as Class<*>
                                val first: Byte = 0
                                val second = first
                                val nameOut = arrayOfNulls<Any>(1)
                                decodeShortString(first.toShort(), second.toShort(), second.toInt(), nameOut)
                                owner.getMethod(nameOut[0] as String, Int::class.javaPrimitiveType)
                                    .also { cache[1225168822] = it }
                            }) as Method
                            map.invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    table = copy
                }
                if (table != null) {
                    val source = byteTable
                    val index = indexKey
                    val position = try {
                        val positionLookup = (cache[1713011831] ?: (ClassLookup.resolve(
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            28587 - TextUtils.lastIndexOf("", '0', 0),
                            TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 } + 24
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .also { cache[1713011831] = it }) as Method
                        // The position lookup uses the same cached method as the length lookup,
                        // this time with start and indexKey.
                        positionLookup.invoke(null, start, index) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table byte is unmasked and offset, then cut to a byte. A table length
                    // therefore lies between -128 and 127, and any value not above 0 produces an
                    // empty string.
                    length = ((source!![position].toLong() xor 0x610d72c4744a5a1eL).toInt().toByte() +
                        (offsetKey.toLong() xor 0x610d72c4744a5a1eL).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the length comes from shortTable at start plus the
                    // unmasked indexKey, cut to a short.
                    length = ((shortTable!![start + (indexKey.toLong() xor 0x610d72c4744a5a1eL).toInt()].toLong()
                        xor 0x610d72c4744a5a1eL).toInt().toShort() +
                        (offsetKey.toLong() xor 0x610d72c4744a5a1eL).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                // Reading starts at start + length - 2, plus the unmasked indexKey and fromTable,
                // and moves down by one for each later char.
                cursor.position = start + length - 2 + (indexKey.toLong() xor 0x610d72c4744a5a1eL).toInt() + fromTable
                val step = stepKey
                val appended = try {
                    val append = (cache[1518563399] ?: (ClassLookup.resolve(
                        TextUtils.indexOf("", "", 0).toChar(),
                        22740 - TypedValue.complexToFloat(0).let { if (it > 0f) 1 else if (it == 0f) 0 else -1 },
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 18
                    ) as Class<*>).getMethod(
                        "",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    ).also { cache[1518563399] = it }) as Method
                    // The append method receives the cursor, stepSeed, stepKey and the builder,
                    // and returns the builder. The cursor's current char is appended to it and
                    // becomes previous.
                    append.invoke(null, cursor, stepSeed, step, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(cursor.current)
                cursor.previous = cursor.current
                // keyTable is an unmasked copy of byteTable; whether it exists decides whether the
                // loop reads bytes or shorts.
                var keyTable = byteTable
                if (keyTable != null) {
                    val size = keyTable.size
                    val copy = ByteArray(size)
                    for (i in 0 until size) {
                        copy[i] = (keyTable[i].toLong() xor 0x610d72c4744a5a1eL).toInt().toByte()
                    }
                    keyTable = copy
                }
                val useBytes = if (keyTable != null) 1 else 0
                // count starts at 1 because the first char is already in the builder. For length 3
                // the loop adds two chars and stops when count reaches 3.
                var count = 1
                while (true) {
                    cursor.count = count
                    if (cursor.count >= length) {
                        break
                    }
                    if (useBytes != 0) {
                        val value = (byteTable!![cursor.position--].toLong() xor 0x610d72c4744a5a1eL).toInt().toByte()
                        // Adds (value + adjust), cut to a byte and xored with mask, to the
                        // previous char, so each char is stored as an offset from the one before
                        // it.
                        cursor.current = (cursor.previous.code + ((value + adjust).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // The short branch mirrors the byte branch with 16-bit values read from
                        // shortTable.
                        val value = (shortTable!![cursor.position--].toLong() xor 0x610d72c4744a5a1eL).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + adjust).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    count = cursor.count + 1
                }
            }
            // The builder stays empty when the final length is 0 or less.
            out[0] = builder.toString()
        }

        /**
         * Builds a Latin-1 string of 1 - 4 * first bytes. second sets the first byte and third
         * sets the start index into decodeTable. Each following byte is the previous one plus the
         * next table delta.
         */
        private fun decodeShortString(first: Short, second: Short, third: Int, out: Array<Any?>) {
            var index = 4 - third * 2
            var value = 112 - second * 11
            val width = first * 4
            val table = decodeTable
            // bytes has one slot for each position from 0 up to -4 * first.
            val bytes = ByteArray(1 - width)
            val last = 0 - width
            var position: Int
            if (table == null) {
                val step = index
                index++
                value += step
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                // The loop ends right after writing the slot at -4 * first, so first must be 0 or
                // negative for the loop to end.
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // decodeTable must be non-null and long enough for every delta read here.
                val delta = table!![index]
                index++
                value += delta
                position = next
            }
        }
    }
}
