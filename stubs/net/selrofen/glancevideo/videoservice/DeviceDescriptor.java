/*
 * Stand-in for the screen-share SDK's missing DeviceDescriptor: the video source as the offer describes it.
 */
package net.selrofen.glancevideo.videoservice;

public class DeviceDescriptor {
    public final int videoWidth;
    public final int videoHeight;
    public final String modelId;
    public final String deviceName;
    public final String uniqueId;

    public DeviceDescriptor(int videoWidth, int videoHeight, String modelId, String deviceName, String uniqueId) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.modelId = modelId;
        this.deviceName = deviceName;
        this.uniqueId = uniqueId;
    }
}
