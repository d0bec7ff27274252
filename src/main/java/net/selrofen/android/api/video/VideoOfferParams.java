package net.selrofen.android.api.video;

import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import net.selrofen.android.GlanceCredentials;
import net.selrofen.glancevideo.videoservice.VideoService;

/********************************************************************************************************************
 * An object whose fields correspond to the query parameter values of a video offer call.  When the VideoOfferParams
 * object is created with the constructor, the object's member fields are set with the provided argument values.
 *
 *******************************************************************************************************************/
@Instrumented
public class VideoOfferParams
{
    /////////
    // Fields
    /////////
    private StringBuilder queryParamsBuilder = new StringBuilder();

    // These member fields are public so that their annotation and value can be accessed outside the object.
    @SerializedName("groupid")
    public int                                      groupid;

    @SerializedName("personid")
    public int                                      personid;

    @SerializedName("username")
    public String                                   username;

    @SerializedName("passcode")
    public String                                   passcode;

    @SerializedName("maincallid")
    public long                                     maincallid;

    @SerializedName("videowidth")
    public int                                      videowidth;

    @SerializedName("videoheight")
    public int                                      videoheight;

    @SerializedName("modelID")
    public String                                   modelID;

    @SerializedName("localizedName")
    public String                                   localizedName;

    @SerializedName("uniqueID")
    public String                                   uniqueID;

    @SerializedName("clientVersion")
    public String                                   clientVersion;

    @SerializedName("clientOS")
    public String                                   clientOS;

    @SerializedName("clientName")
    public String                                   clientName;

    @SerializedName("partnerid")
    public long                                     partnerid;

    @SerializedName("isAnonymous")
    public String                                   isAnonymous;

    @SerializedName("videoBackEnabled")
    public String                                   videoBackEnabled;

    /////////////////
    // Public Methods
    /////////////////

    /****************************************************************************************************
     * Public constructor.  The field values are set with the corresponding arguments.  The partner id
     * is taken from the credentials; without credentials the offer is marked as anonymous.
     ***************************************************************************************************/
    public VideoOfferParams( int groupid,
                             int personid,
                             String username,
                             String passcode,
                             long maincallid,
                             int videowidth,
                             int videoheight,
                             String deviceModelId,
                             String localizedName,
                             String uniqueID,
                             String clientVersion,
                             String clientOS,
                             String clientName,
                             GlanceCredentials credentials,
                             String videoBackEnabled )
    {
        this.groupid          = groupid;
        this.personid         = personid;
        this.username         = username;
        this.passcode         = passcode;
        this.maincallid       = maincallid;
        this.videowidth       = videowidth;
        this.videoheight      = videoheight;
        this.modelID          = deviceModelId;
        this.localizedName    = localizedName;
        this.uniqueID         = uniqueID;
        this.clientVersion    = clientVersion;
        this.clientOS         = clientOS;
        this.clientName       = clientName;

        // Without credentials isAnonymous is "true"; with credentials it stays null and is left
        // out of the query string.
        if ( credentials != null )
        {
            // partnerid keeps its default 0 when the credentials report 0, and is still sent, as
            // "partnerid=0".
            if (credentials.getPartnerID() != 0) this.partnerid = credentials.getPartnerID();
            // A groupid that differs from the partner id is only logged; the groupid argument is
            // still sent unchanged.
            if (credentials.getPartnerID() != 0 && groupid != 0 && credentials.getPartnerID() != groupid) {
                LogInstrumentation.d(VideoService.TAG, String.format("VideoService groupid != credentials.getPartnerID(): %d, %d", groupid, credentials.getPartnerID()));
            }
            // The credentials' username is only compared for logging; the username argument is
            // what gets sent.
            String tmp = credentials.getUsername().toStr();
            if (tmp.length() > 0 && username != null && !tmp.equals(username)) {
                LogInstrumentation.d(VideoService.TAG, String.format("VideoService username != username: %s, %s", tmp, username));
            }
        }
        else
        {
            isAnonymous = "true";
        }

        this.videoBackEnabled = videoBackEnabled;
    }

    /**
     * Every pair is prefixed with "&", so the result starts with "&", e.g.
     * "&groupid=5&username=a+b" (URLEncoder form encoding turns a space into "+").
     */
    private void appendParam(String key, Object value) {
        try {
            // UTF-8 is always available on the Java platform, so the catch below is not reached in
            // practice.
            String encodedValue = URLEncoder.encode(String.format("%s", value), StandardCharsets.UTF_8.toString());
            queryParamsBuilder.append("&");
            queryParamsBuilder.append(String.format("%s=%s", key, encodedValue));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    /****************************************************************************************************
     * The String value of the member fields in a query string format.  The String is in UTF-8 encoding.
     *
     * @return byte array with the String value in UTF-8 format
     ***************************************************************************************************/
    public byte[] toUrlEncodedString()
    {
        // For the member fields that aren't null, get the value of its SerializedName annotation and
        // call appendParam() to append the name and value to the queryParamsBuilder.
        for (Field field : getClass().getFields()) {
            // getFields() returns only public fields, so the private builder is never serialized;
            // the returned order is unspecified, so parameter order may vary.
            try {
                SerializedName serializedName = field.getAnnotation(SerializedName.class);

                if (serializedName != null) {
                    // int and long fields are boxed here and are never null, so they are always
                    // appended; only null String fields are skipped.
                    Object value = field.get(this);

                    if (value != null) {
                        appendParam(serializedName.value(), value);
                    }
                }
            } catch (IllegalAccessException e) {
                LogInstrumentation.e(VideoService.TAG, "Error trying to access video offer parameter value: ", e);
            }
        }

        // The builder is a field that is never cleared, so each call appends the full parameter
        // set again; call this once per object.
        return queryParamsBuilder.toString().getBytes( StandardCharsets.UTF_8 );
    }

} //class end
