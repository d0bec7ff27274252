/*
 * Static helpers for an Android app: view fading and margins, soft-keyboard control, device and
 * orientation checks, capability probes through PackageManager, intents for maps, dialing, SMS and
 * email, date formatting and calendar arithmetic, and string shaping for initials, phone numbers,
 * XML, SQL and coloured spans. The class keeps no mutable state; its only fields are constants,
 * and each SimpleDateFormat getter builds a new instance per call. Several helpers build on one
 * another: isRotatedPhone and isRotatedTablet rely on getCurrentOrientation, isTablet and
 * isSmallTablet, createMapsIntentFromAddress relies on isAppInstalled, printableDate and
 * printableDateTime rely on the SOAP formatters, and getDayString relies on isSameDate. Methods
 * that touch views or windows follow the usual Android rule of running on the UI thread.
 */
package com.galrelor.express.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.DatabaseUtils;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import org.apache.commons.lang3.time.FastDateFormat;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.FeatureAlertPopup;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess", "nullness"})
public class Utilities {
    // Upper bound on portionCount in getChicletFromString, which caps how many leading characters
    // go into the chiclet.
    private static final int CHICLET_MAX_SIZE = 2;
    // Fade length in milliseconds, the unit AlphaAnimation.setDuration expects.
    private static final int DEFAULT_ANIMATION_DURATION = 300;
    // Splits on runs of whitespace. Leading whitespace yields an empty first element, so both
    // split loops skip empty portions.
    private static final String WHITE_SPACE_REGEX = "\\s+";

    public static final char CLIP_PREVENTION_CHAR = (char) 160;

    // common method for animating a View to show or hide
    public static void animateAlphaVisibility(final View view) {
        // Visibility is read before the animation starts, because the listener runs later and must
        // know which direction the fade took.
        final boolean wasVisible = view.getVisibility() == View.VISIBLE;

        animateAlphaVisibility(view, DEFAULT_ANIMATION_DURATION, new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // A view that was visible ends as INVISIBLE, not GONE, so it keeps its layout
                // space and later fades in without a relayout.
                if (wasVisible) {
                    view.setVisibility(View.INVISIBLE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // no-op
            }

            @Override
            public void onAnimationStart(Animation animation) {
                // no-op
            }
        });
    }

    public static void animateAlphaVisibility(View view, Animation.AnimationListener listener) {
        animateAlphaVisibility(view, DEFAULT_ANIMATION_DURATION, listener);
    }

    // The fade direction comes only from the current visibility. VISIBLE fades 1 to 0, and
    // INVISIBLE or GONE fade 0 to 1. This overload never changes visibility itself; that is left
    // to the listener.
    public static void animateAlphaVisibility(View view, int duration, Animation.AnimationListener listener) {
        final AlphaAnimation animation;
        if (view.getVisibility() == View.VISIBLE) {
            animation = new AlphaAnimation(1.0f, 0.0f);
        } else {
            animation = new AlphaAnimation(0.0f, 1.0f);
        }

        animation.setDuration(duration);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }

    public static void attachFeaturePopupToView(Window window, final View view, final FeatureAlertPopup popup,
                                                final String text,
                                                final int[] popupOffset,
                                                final int[] circleOffset) {
        // A layout listener is needed because the target view may not exist or be laid out yet.
        // The callback runs on every decor layout pass until a match is found.
        window.getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                ArrayList<View> touchables = new ArrayList<>();
                // Collects descendants of view whose content description matches text. Only the
                // first match becomes the popup anchor.
                view.findViewsWithText(touchables, text, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                if (touchables.size() > 0) {
                    // Both offset arrays are read as {x, y} and need at least two elements.
                    popup.setPopupOffsetX(popupOffset[0])
                        .setPopupOffsetY(popupOffset[1])
                        .setCircleOffsetX(circleOffset[0])
                        .setCircleOffsetY(circleOffset[1])
                        .setAnchor(touchables.get(0))
                        .showFeatures();

                    // Removing the listener after the first successful match shows the popup only
                    // once. If no match ever appears, the listener stays attached.
                    window.getDecorView().removeOnLayoutChangeListener(this);
                }


            }
        });
    }

    // An empty or null number counts as valid, so this only rejects numbers that are present but
    // malformed. The result is boxed as a Boolean.
    public static Boolean basicPhoneNumberValidation(String number) {
        if (number == null || number.equals("")) {
            return true;
        }

        number = number.replace("-", "");
        number = number.replace("(", "");
        number = number.replace(")", "");
        number = number.replace(" ", "");

        // Only dashes, parentheses and spaces are stripped first. For example, "(555) 123-4567"
        // becomes "5551234567" (10 digits) and passes, while "+1 555 1234" keeps the '+' and fails
        // the digit check.
        return number.matches("[0-9]+") && number.length() <= 11 && number.length() >= 7;
    }

    public static void checkNetworkConnectivity(@NotNull Context context, @NotNull View bottomErrorView) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // A missing active network and an active but disconnected one are treated the same way.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        // Shows the error view when offline and removes it from layout (GONE) when connected.
        // Reading network state needs the ACCESS_NETWORK_STATE permission.
        bottomErrorView.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    // Joins two strings with one unstyled space. Offsets are derived from the first string's
    // length: for "Due:" (4) and "Today" (5), the first spans cover 0 to 4, the space sits at 4
    // and the second spans cover 5 to 10.
    public static SpannableStringBuilder concatenateAndFormat(@NotNull String string1, @ColorInt int color1, int style1, @NotNull String string2, @ColorInt int color2, int style2) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(string1);
        builder.setSpan(new StyleSpan(style1), 0, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color1), 0, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(" ");
        builder.append(string2);
        builder.setSpan(new StyleSpan(style2), string1.length() + 1, string1.length() + 1 + string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color2), string1.length() + 1, string1.length() + 1 + string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Nullable
    public static String convertDateStringToFormat(FastDateFormat inputDateFormat, String desiredFormat, String inputDateString) {
        String returnedDateString = null;

        if (inputDateString != null) {
            try {
                Date inputDate = inputDateFormat.parse(inputDateString);
                //noinspection deprecation
                SimpleDateFormat displayFormat =
                    new SimpleDateFormat(
                        DateFormat.getBestDateTimePattern(
                            Locale.getDefault(),
                            desiredFormat
                        ),
                        Locale.getDefault()
                    );
                returnedDateString = displayFormat.format(inputDate);
            } catch (ParseException e) {
                // A parse failure is logged and swallowed, and the null initialised above is
                // returned.
                Lumber.e(new BreadcrumbLog("Error parsing date"));
            }
        }

        return returnedDateString;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the Android baseline density. At 480 dpi the factor is 3.0, so 16 dp becomes
        // 48 px. convertPixelsToDp divides by the same factor.
        return dp * (metrics.densityDpi / 160f);
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    public static Intent createMapsIntentFromAddress(final Context context, final String address, final String city) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // "uri" in isAppInstalled is a package name. This checks for the Google Maps package.
        boolean isGMapsInstalled = isAppInstalled(context, "com.google.android.apps.maps");

        // Empty query by default
        String maps_url = "";
        // If either part is null or empty, the query stays empty and the intent becomes
        // "geo:0,0?q=".
        if (address != null && city != null && !Strings.isNullOrEmpty(address) && !Strings.isNullOrEmpty(city))
            maps_url = address + " " + city;

        // With Maps installed the intent is made explicit to its activity; otherwise any app that
        // handles geo: URIs may receive it.
        if (isGMapsInstalled) {
            intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        }
        // Uri.encode escapes spaces and reserved characters. "1 Main St" plus "Springfield"
        // becomes q=1%20Main%20St%20Springfield.
        intent.setData(Uri.parse("geo:0,0?q=" + Uri.encode(maps_url)));

        return intent;
    }

    // A null input yields an empty string. For example, a<b & "c" becomes a&lt;b &amp;
    // &quot;c&quot;, and a single quote becomes &#x27;.
    public static String escapeXml(String input) {
        if (input == null) {
            return "";
        }

        // The ampersand must be replaced first. Otherwise the '&' inside every entity added later
        // would be escaped again, turning "&lt;" into "&amp;lt;".
        return input.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#x27;")
            .replace(">", "&gt;")
            .replace("<", "&lt;");

    }

    @NotNull
    public static String formatPhoneNumber(@Nullable String phoneNumber) {
        // Null and whitespace-only input both return an empty string, matching the non-null
        // contract.
        if (phoneNumber == null || StringsKt.isBlank(phoneNumber)) {
            return "";
        }

        // Takes the two-letter country code of the default locale, e.g. "US".
        String nativeCountryISO = Locale.getDefault().getCountry();

        //noinspection ConstantConditions
        @Nullable String formattedPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, nativeCountryISO);

        // If the platform formatter returns null or blank, the caller gets the raw input back
        // unchanged rather than nothing.
        if (formattedPhoneNumber == null || StringsKt.isBlank(formattedPhoneNumber)) {
            return phoneNumber;
        }

        return formattedPhoneNumber;
    }

    // Builds a short upper-case badge from a name. "John Smith" gives "JS" (the first letter or
    // digit of each of the first two words). "  -- Ann" gives "A", because the leading empty
    // portion is skipped and "--" has no letter or digit. "12345 Main" gives "123": the leading
    // digit plus the digits the inner loop adds while portionCount stays below 2. Null input
    // returns null.
    public static String getChicletFromString(@Nullable String input) {
        if (input == null) {
            return null;
        }

        StringBuilder inputBuilder = new StringBuilder();
        String[] portions = input.split(WHITE_SPACE_REGEX);
        int portionCount = 0;
        for (int i = 0; i < portions.length && portionCount < CHICLET_MAX_SIZE; i++) {
            String currentPortion = portions[i];
            if (currentPortion != null && !currentPortion.isEmpty()) {
                for (int counter = 0; counter < currentPortion.length() && portionCount < CHICLET_MAX_SIZE; counter++) {
                    int codePoint = currentPortion.codePointAt(counter);

                    // Punctuation before the first letter or digit of a word is skipped, so
                    // "(Bob)" contributes "B".
                    if (Character.isLetterOrDigit(codePoint)) {
                        inputBuilder.appendCodePoint(codePoint);

                        // If the first letter of the first word is a number, we'll append the rest of the word
                        if (portionCount == 0 && Character.isDigit(codePoint)) {
                            for (int digitCounter = counter + 1; digitCounter < currentPortion.length() && portionCount < CHICLET_MAX_SIZE; digitCounter++) {
                                int digitCodePoint = currentPortion.codePointAt(digitCounter);
                                if (Character.isDigit(digitCodePoint)) {
                                    inputBuilder.appendCodePoint(digitCodePoint);
                                    ++portionCount;
                                } else {
                                    break;
                                }
                            }
                            // Forces the outer loops to stop, so a leading number is never
                            // followed by a second word's initial.
                            portionCount = CHICLET_MAX_SIZE;
                        }

                        portionCount++;
                        // Only one character per word, so the scan moves on to the next portion.
                        break;
                    }
                }
            }
        }

        return inputBuilder.toString().toUpperCase(Locale.getDefault());
    }

    // Combines the configuration orientation with the display rotation to pick one of four
    // ActivityInfo constants. Portrait with ROTATION_180 gives reverse portrait. Landscape with
    // ROTATION_270 gives reverse landscape. Any orientation other than portrait, including
    // undefined, takes the landscape branch.
    public static int getCurrentOrientation(Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = windowManager.getDefaultDisplay().getRotation();
        final int orientation = context.getResources().getConfiguration().orientation;
        int returnValue;

        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_270) {
                returnValue = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                returnValue = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
        } else {
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_0) {
                returnValue = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                returnValue = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        }
        return returnValue;
    }

    // Every SimpleDateFormat getter below returns a fresh instance. SimpleDateFormat is not
    // thread-safe, so callers must not share one across threads; a new instance per call avoids
    // that.
    public static SimpleDateFormat getDateTimeFormatterForWaitlist() {
        return new SimpleDateFormat("M/d/yyyy h:mm aa", Locale.US);
    }

    /**
     * Returns a copy of the provided calendar modified to represent the beginning of the day. Time is set to 00:00 (midnight).
     *
     * @param input a calendar.
     * @return a copy of the provided calendar modified to represent the beginning of the day.
     */
    public static Calendar getDayAtBeginningOfDay(Calendar input) {
        // Works on a clone, so the caller's calendar is never modified.
        Calendar calendar = (Calendar) input.clone();

        //noinspection MagicConstant
        calendar.set(Calendar.HOUR, 0);
        //noinspection MagicConstant
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        //noinspection MagicConstant
        calendar.set(Calendar.MINUTE, 0);
        //noinspection MagicConstant
        calendar.set(Calendar.SECOND, 0);
        //noinspection MagicConstant
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar;
    }

    /**
     * Returns a copy of the provided calendar modified to represent the end of the day. Time is set to 23:59:59.999 (hours, minutes,
     * seconds, millis).
     *
     * @param input a calendar.
     * @return a copy of the provided calendar modified to represent the end of the day.
     */
    public static Calendar getDayAtEndOfDay(Calendar input) {
        // Unlike getDayAtBeginningOfDay, only HOUR_OF_DAY is set, along with minute, second and
        // millisecond.
        Calendar calendar = (Calendar) input.clone();

        //noinspection MagicConstant
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        //noinspection MagicConstant
        calendar.set(Calendar.MINUTE, 59);
        //noinspection MagicConstant
        calendar.set(Calendar.SECOND, 59);
        //noinspection MagicConstant
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar;
    }

    /**
     * Returns a "today" prefix if the given calendar time falls on the current day.
     *
     * @param context the app/activity context.
     * @param input   the raw calendar time.
     * @return the "today" prefix for the current day, an empty string otherwise.
     */
    public static String getDayString(Context context, Calendar input) {
        // The comparison uses year, month and day-of-month as each calendar sees them in its own
        // time zone.
        return isSameDate(input, Calendar.getInstance()) ? (context.getString(R.string.today) + ", ") : "";
    }

    @Nullable
    public static String getInitialsFromString(int charCount, @Nullable String input) {
        if (input == null) {
            return null;
        }

        StringBuilder inputBuilder = new StringBuilder();
        String[] portions = input.split(WHITE_SPACE_REGEX);
        int portionCount = 0;
        for (int i = 0; i < portions.length && portionCount < charCount; i++) {
            String currentPortion = portions[i];
            if (currentPortion != null && !currentPortion.isEmpty()) {
                inputBuilder.append(currentPortion.charAt(0));
                ++portionCount;
            }
        }

        return inputBuilder.toString().toUpperCase(Locale.getDefault());
    }

    // Maps currentProgress linearly so that min gives 0 and max gives 1. (5, 0, 10) gives 0.5.
    // Values outside the range are not clamped, so 15 gives 1.5, and a reversed range still works:
    // (5, 10, 0) gives 0.5. Equal bounds would divide by zero, so they throw instead.
    public static float getProgress(int currentProgress, int min, int max) {
        if (min == max) {
            throw new IllegalArgumentException("Max (" + max + ") cannot equal min (" + min + ")");
        }

        return (float) (currentProgress - min) / (max - min);
    }

    public static FastDateFormat getRestDateTimeFormatter() {
        // FastDateFormat instances are thread-safe and cached by pattern and locale. Unlike the
        // SOAP formatters, this one uses the default locale rather than Locale.US.
        return FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat getSoapDateFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    public static SimpleDateFormat getSoapDateTimeFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    }

    public static SimpleDateFormat getSoapPrimaryDateTimeFormatter() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);
    }

    public static SimpleDateFormat getSoapSecondaryDateTimeFormatter() {
        return new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
    }

    // from and to must satisfy 0 <= from <= to <= inputString.length(), or setSpan throws.
    // INCLUSIVE_INCLUSIVE means text inserted at either edge of the span also takes the colour.
    public static Spannable getSpannableString(String inputString, int from, int to, @ColorInt int color) {
        Spannable word = new SpannableStringBuilder(inputString);
        word.setSpan(new ForegroundColorSpan(color), from, to, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return word;

    }

    public static Calendar getTodayAtBeginningOfDay() {
        // Midnight today in the device's default time zone.
        return getDayAtBeginningOfDay(Calendar.getInstance(TimeZone.getDefault()));
    }

    public static boolean hasCameraCapabilities(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }

    public static boolean hasEmailCapabilities(Context context) {
        // This uses the same action and type as startSendEmailIntent, so a true result means that
        // method's chooser has at least one target.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");

        // Returns true only if some activity resolves the intent; nothing is started here.
        return intent.resolveActivityInfo(context.getPackageManager(), 0) != null;
    }

    public static boolean hasPhoneCapabilities(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.telephony");
    }

    public static boolean hasSmsCapabilities(Context context) {
        Intent intent = new Intent();
        // True when an activity resolves for an sms: URI.
        intent.setData(Uri.parse("sms:"));

        return intent.resolveActivityInfo(context.getPackageManager(), 0) != null;
    }

    public static boolean hasVoiceRecognition() {
        // Uses the app-wide context from AppContextProvider, so this can be called without passing
        // a Context. It returns true when at least one activity handles ACTION_RECOGNIZE_SPEECH.
        List activities = AppContextProvider.getContext().getPackageManager()
            .queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        return !activities.isEmpty();
    }

    // Accepts a View as an argument and returns the same View.
    public static View hideSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Hiding works through the window token, so any view attached to the focused
                // window is enough. A null view is returned as null without any call.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        return view;
    }

    // Counterpart of hideSoftKeyboard: opens the keyboard for the given view.
    public static View showSoftKeyboard(View view) {
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // SHOW_IMPLICIT asks for the keyboard without forcing it, and the view normally
                // needs focus for the request to take effect.
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }

        return view;
    }

    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        boolean appInstalled;
        try {
            // The returned PackageInfo is discarded; only whether the lookup throws matters.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            appInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is the only signal used for "not installed".
            appInstalled = false;
        }
        return appInstalled;
    }

    public static boolean isNotBlank(@Nullable CharSequence string) {
        // False for null, empty, or whitespace-only text.
        return string != null && !StringsKt.isBlank(string);
    }

    public static boolean isRotatedPhone(Context context) {
        // Only counts as a rotated phone when the portrait_only resource is true and the device is
        // not one matched by isSmallTablet.
        if (context.getResources().getBoolean(R.bool.portrait_only) && !isSmallTablet()) {
            final int orientation = getCurrentOrientation(context);
            return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }

        return false;
    }

    public static boolean isRotatedTablet(Context context) {
        // Either landscape constant from getCurrentOrientation counts as rotated.
        if (isTablet(context)) {
            final int orientation = getCurrentOrientation(context);
            return orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        }

        return false;
    }

    public static boolean isSameDate(Calendar calendar1, Calendar calendar2) {
        //noinspection MagicConstant
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
            calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
            calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isSmallTablet() {
        // && binds tighter than ||, so this is true for an Amazon "Kindle Fire" model or for any
        // model name starting with "KF", whatever the manufacturer.
        return (Build.MANUFACTURER.equals("Amazon") && Build.MODEL.equals("Kindle Fire")
            || Build.MODEL.startsWith("KF"));
    }

    public static boolean isSoftKeyboardVisible(Context context) {
        boolean visible = false;

        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // isAcceptingText reports whether an editor is currently connected to the input
                // method. It is used here as the visibility signal and stays false for a null
                // context.
                visible = imm.isAcceptingText();
            }
        }

        return visible;
    }

    public static boolean isTablet(Context context) {
        // Only a LARGE screen layout takes the density path. NORMAL, SMALL and XLARGE layouts go
        // to the else branch, where isSmallTablet alone decides.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
            == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int density = metrics.densityDpi;
            // Accepts only the mdpi, hdpi, tvdpi and xhdpi buckets. A large screen at any other
            // density falls through to false.
            if ((density == DisplayMetrics.DENSITY_DEFAULT
                || density == DisplayMetrics.DENSITY_HIGH
                || density == DisplayMetrics.DENSITY_TV
                || density == DisplayMetrics.DENSITY_XHIGH)) {
                Timber.tag("DeviceHelper").d("IsTabletDevice-True");
                return true;
            }
        } else {
            if (isSmallTablet()) {
                Timber.tag("DeviceHelper").d("IsTabletDevice-True");
                return true;
            }
        }
        Timber.tag("DeviceHelper").d("IsTabletDevice-False");
        return false;
    }

    public static boolean isValidEmailAddress(String email) {
        if (email == null || email.isEmpty())
            return false;

        Pattern pattern = Pattern.compile(".+@.+\\..+");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static String printableDate(Calendar calendar) {
        // getTime() gives an instant, and the new formatter renders it in the JVM default time
        // zone, not in the calendar's own zone.
        return getSoapDateFormatter().format(calendar.getTime());
    }

    public static String printableDateTime(Calendar calendar) {
        return getSoapDateTimeFormatter().format(calendar.getTime());
    }

    // Reads in 16 KiB chunks until read returns -1. The stream is not closed here, so the caller
    // keeps ownership of it.
    public static byte[] readBytesFromInputStream(InputStream inputStream) {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 16 * 1024;
        byte[] buffer = new byte[bufferSize];

        try {
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, bufferSize)) != -1) {
                byteBuffer.write(buffer, 0, bytesRead);
            }

            byteBuffer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return byteBuffer.toByteArray();
    }

    public static String returnEmptyIfNull(String string) {
        if (string == null) {
            return "";
        }
        return string;
    }

    public static void setAccentTintOnMenuIcon(Context context, Menu menu) {
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            Drawable drawable = item.getIcon();
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable);
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same icon resource. Only top-level items are visited; submenu items
                // keep their icons.
                DrawableCompat.setTint(drawable.mutate(), ContextCompat.getColor(context, R.color.colorAccent));
                item.setIcon(drawable);
            }
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // If the parent's layout params do not carry margins, the call does nothing.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            // Changing layout params in place does not trigger a relayout on its own, so a
            // relayout is requested explicitly.
            view.requestLayout();
        }
    }

    /*
     * Small helper method that changes the TextView to add char(160) to the end of text.
     * Char(160) is a non breaking space and it prevents multi-line TextViews from clipping out the last line in the text.
     */
    public static void setTextPreventingClip(TextView target, String text) {
        // String concatenation turns a null text into "null" followed by the no-break space.
        target.setText(text + CLIP_PREVENTION_CHAR);
    }

    // Orders calendars by time of day only: hour, then minute, second and millisecond. For
    // example, 09:30 comes before 14:00 whatever the dates. Subtracting these small field values
    // cannot overflow.
    public static class DateIgnoringComparator implements Comparator<Calendar> {
        public int compare(Calendar left, Calendar right) {
            //noinspection MagicConstant
            if (left.get(Calendar.HOUR_OF_DAY) != right.get(Calendar.HOUR_OF_DAY)) {
                //noinspection MagicConstant
                return left.get(Calendar.HOUR_OF_DAY) - right.get(Calendar.HOUR_OF_DAY);
            }

            //noinspection MagicConstant
            if (left.get(Calendar.MINUTE) != right.get(Calendar.MINUTE)) {
                //noinspection MagicConstant
                return left.get(Calendar.MINUTE) - right.get(Calendar.MINUTE);
            }

            //noinspection MagicConstant
            if (left.get(Calendar.SECOND) != right.get(Calendar.SECOND)) {
                //noinspection MagicConstant
                return left.get(Calendar.SECOND) - right.get(Calendar.SECOND);
            }

            //noinspection MagicConstant
            return left.get(Calendar.MILLISECOND) - right.get(Calendar.MILLISECOND);
        }
    }

    // Orders calendars by calendar day only: year first, then day of year, ignoring the time. Both
    // fields are read in each calendar's own time zone.
    public static class TimeIgnoringComparator implements Comparator<Calendar> {
        public int compare(Calendar left, Calendar right) {
            //noinspection MagicConstant
            if (left.get(Calendar.YEAR) != right.get(Calendar.YEAR)) {
                //noinspection MagicConstant
                return left.get(Calendar.YEAR) - right.get(Calendar.YEAR);
            }

            //noinspection MagicConstant
            return left.get(Calendar.DAY_OF_YEAR) - right.get(Calendar.DAY_OF_YEAR);
        }
    }

    @NotNull
    public static String sqlEscapeString(@NotNull String value) {
        // The platform call doubles every single quote and wraps the result in quotes: "O'Brien"
        // becomes "'O''Brien'", and the strip below then leaves "O''Brien".
        String escaped = DatabaseUtils.sqlEscapeString(value);

        // DatabaseUtils.sqlEscapeString adds "'" on both sides of the string. We don't want this behavior.
        if (escaped.substring(0, 1).equals("'") && escaped.substring(escaped.length() - 1).equals("'")) {
            escaped = escaped.substring(1, escaped.length() - 1);
        }

        return escaped;
    }

    public static void startPhoneDialIntent(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void startSendEmailIntent(Context context, String email) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

        try {
            // The chooser lets the user pick a mail app each time. If no activity can be started,
            // the failure is logged and the user sees a toast instead of a crash.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_your_email_in)));
        } catch (ActivityNotFoundException e) {
            Lumber.e(new BreadcrumbLog("Unable to find email activity"));
            Toast.makeText(context, context.getString(R.string.no_email_installed), Toast.LENGTH_LONG).show();
        }
    }

    public static void startSmsIntent(Context context, String number) {
        // Uri.fromParts encodes the number as the scheme-specific part, so characters such as '#'
        // do not break the URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
    }

    /**
     * <p>Unwrap all ContextThemeWrappers till achieve activity context</p>
     *
     * @param context The context to unwrap
     * @return If the context contains a activity, the context provided by the activity, the context itself otherwise
     */
    @NotNull
    public static Context unwrapToActivity(@NotNull Context context) {
        // Activity is itself a ContextThemeWrapper, so this check must come before the wrapper
        // branches; otherwise the recursion would step past the Activity to its base context.
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            // Both the AppCompat and the platform ContextThemeWrapper are unwrapped recursively
            // through getBaseContext. Any other Context type, or a null base, ends the search and
            // returns the current context.
            Context baseContext = ((androidx.appcompat.view.ContextThemeWrapper) context).getBaseContext();
            if (baseContext != null) {
                return unwrapToActivity(baseContext);
            }
        } else if (context instanceof ContextThemeWrapper) {
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext != null) {
                return unwrapToActivity(baseContext);
            }
        }
        return context;
    }
}
