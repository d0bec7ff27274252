package com.galrelor.android.util.api.request.multipart;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.android.util.log.MBLog;

import java.io.IOException;
import java.util.Map;

/**
 * A request for retrieving a T type object from a multipart form encoded post request.
 *
 */
public class MultipartFormRequest<T> extends GsonRequest<T> {

    /**
     * Tag for log output from this class.
     */
    public static final String TAG = MultipartFormRequest.class.getSimpleName();

	/** The Constant REQUEST_CONTENT_TYPE. */
	private static final String REQUEST_CONTENT_TYPE = "multipart/form-data";

	/** The Constant BOUNDARY_LABEL. */
    private static final String BOUNDARY_LABEL = "; boundary=";

	/** The boundary. */
	private String boundary;

	/** The entity. */
	private byte[] entity;

	/** The part names of the binary files. */
	private String[] partNames;

    /**
     * Content-Disposition file name for each part, index-matched with partNames and files.
     */
    private final String[] fileNames;

	/** The binary files bytes. */
	private final byte[][] files;

	/**
	 * Instantiates a new multipart form request.
	 *
	 * @param method
	 *            the method
	 * @param url
	 *            the url
	 * @param responseClass
	 *            the response class
	 * @param headers
	 *            the headers
	 * @param listener
	 *            the listener
	 * @param errorListener
	 *            the error listener
	 * @param partNames
	 *            the part names
	 * @param files
	 *            the files
     * @deprecated Doesn't allow you to set the Content-Disposition file name.
	 */
	@Deprecated
	public MultipartFormRequest(int method, String url,
			Class<T> responseClass, Map<String, String> headers,
			Response.Listener listener, Response.ErrorListener errorListener,
			String[] partNames, byte[][] files) {
		super(method, url, responseClass, headers, listener, errorListener);
		this.partNames = partNames;
		this.files = files;

        // Without explicit names every part gets the file name "Data"; a null files array leaves
        // no names and no parts.
        if(files != null) {
            fileNames = new String[files.length];

            for (int i = 0; i < files.length; ++i) {
                fileNames[i] = "Data";
            }
        }
        else{
            fileNames = new String[0];
        }

		// The boundary is the current time in milliseconds as a string. It must be set before the
		// entity is built, because the body and the Content-Type header must carry the same
		// boundary.
		boundary = System.currentTimeMillis() + "";
		buildMultipartEntity();
	}

    /**
     * Instantiates a new multipart form request with a file name for each part.
     *
     * @param method
     *            the method
     * @param url
     *            the url
     * @param responseClass
     *            the response class
     * @param headers
     *            the headers
     * @param listener
     *            the listener
     * @param errorListener
     *            the error listener
     * @param partNames
     *            the part names
     * @param fileNames
     *            the file names
     * @param files
     *            the files
     */
    public MultipartFormRequest(int method, String url,
                                Class<T> responseClass, Map<String, String> headers,
                                Response.Listener listener, Response.ErrorListener errorListener,
                                String[] partNames, String[] fileNames, byte[][] files) {
        super(method, url, responseClass, headers, listener, errorListener);
        this.partNames = partNames;
        this.fileNames = fileNames;
        this.files = files;
        // Set before buildMultipartEntity for the same reason as in the other constructor.
        boundary = System.currentTimeMillis() + "";
        buildMultipartEntity();
    }



	/**
	 * Builds the multipart entity.
	 */
	private void buildMultipartEntity() {
        try {
            MultipartFormRequestBody.Builder builder = new MultipartFormRequestBody.Builder(boundary);

            // Parts are added only when all three arrays are non-null and equal in length;
            // otherwise the body is built with no file parts and no error is raised.
            if (files != null && partNames != null && fileNames != null
                    && files.length == partNames.length && partNames.length == fileNames.length) {

                for (int i = 0; i < files.length; ++i) {
                    builder.addFilePart(partNames[i], fileNames[i], files[i]);
                }
            }
            entity = builder.build();
        }
        catch(IOException ioe) {
            MBLog.e(TAG, "IOException writing to ByteArrayOutputStream", ioe);
        }
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		return entity;
	}

	@Override
	public String getBodyContentType() {
		// For a boundary of 12345 this yields "multipart/form-data; boundary=12345".
		return REQUEST_CONTENT_TYPE + BOUNDARY_LABEL + boundary;
	}

}
