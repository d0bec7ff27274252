/*
 * Defines outcome events for loading site settings: a success event that holds the SiteSettings it
 * was given and returns that same object, and a field-less failure event.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.SiteSettings;

public class SiteSettingCacheEvents {
    public static class SiteSettingsLoadedEvent extends ExpressEvent {
        private final SiteSettings siteSettings;

        public SiteSettingsLoadedEvent(SiteSettings siteSettings){
            this.siteSettings = siteSettings;
        }

        public SiteSettings getSiteSettings(){
            return this.siteSettings;
        }
    }

    public static class SiteSettingsFailedEvent extends ExpressEvent {
    }
}
