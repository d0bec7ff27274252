package com.galrelor.cardpresent.interfaces;

/**
 * A card reader as the app sees it; the title is what identifies it to the user.
 */
public interface Reader {
    Float getBatteryLifeLevel();

    DeviceType getDeviceType();

    String getReaderTitle();

    String getSoftwareVersion();
}
