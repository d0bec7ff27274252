/*
 * Stand-in for the screen-share SDK's missing StartParamsInternal: the start parameters as the native core
 * takes them (here the stand-in core, VisitorInternal).
 */
package net.selrofen.android;

class StartParamsInternal {
    final String key;
    final long mainCallId;
    final VideoMode video;
    final boolean presenceStart;

    StartParamsInternal(String key, long mainCallId, VideoMode video, boolean presenceStart) {
        this.key = key;
        this.mainCallId = mainCallId;
        this.video = video;
        this.presenceStart = presenceStart;
    }
}
