/*
 * Stand-in for the screen-share SDK's missing StartParams: how a session starts. Its native counterpart,
 * StartParamsInternal, is what the stand-in core (VisitorInternal) reads.
 */
package net.selrofen.android;

public class StartParams {
    private String key;
    private long mainCallId;
    private VideoMode video = VideoMode.VideoOff;
    private boolean paused;
    private boolean presenceStart;
    private boolean showTerms;
    private String termsUrl;
    private boolean captureEntireScreen;
    private boolean mediaProjectionEnabled;
    private DisplayParams displayParams = new DisplayParams();

    /** The session key; "GLANCE_KEYTYPE_RANDOM" asks the core for a random numeric key. */
    public String getKey() {
        return key;
    }

    public String getKeyAsString() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getMainCallId() {
        return mainCallId;
    }

    public void setMainCallId(long mainCallId) {
        this.mainCallId = mainCallId;
    }

    public VideoMode getVideo() {
        return video;
    }

    public void setVideo(VideoMode video) {
        this.video = video;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPresenceStart(boolean presenceStart) {
        this.presenceStart = presenceStart;
    }

    public void setShowTerms(boolean showTerms) {
        this.showTerms = showTerms;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public boolean isCaptureEntireScreen() {
        return captureEntireScreen;
    }

    public void setCaptureEntireScreen(boolean captureEntireScreen) {
        this.captureEntireScreen = captureEntireScreen;
    }

    public boolean isMediaProjectionEnabled() {
        return mediaProjectionEnabled;
    }

    public DisplayParams getDisplayParams() {
        return displayParams;
    }

    public void setDisplayParams(DisplayParams displayParams) {
        this.displayParams = displayParams;
    }

    StartParamsInternal getInternalStartParams() {
        return new StartParamsInternal(key, mainCallId, video == null ? VideoMode.VideoOff : video, presenceStart);
    }
}
