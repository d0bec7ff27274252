/*
 * Carries card track data as a string, with a flag saying whether that string is encrypted; the
 * two are set separately and are not checked against each other.
 */
package com.galrelor.android.api.sales.model.payments;

public class CreditCardProcessingData {
	private String TrackData;
	private boolean TrackDataEncrypted;

	public String getTrackData() {
		return TrackData;
	}

	public boolean isTrackDataEncrypted() {
		return TrackDataEncrypted;
	}

	public void setTrackData(String trackData) {
		TrackData = trackData;
	}

	public void setTrackDataEncrypted(boolean trackDataEncrypted) {
		TrackDataEncrypted = trackDataEncrypted;
	}
}
