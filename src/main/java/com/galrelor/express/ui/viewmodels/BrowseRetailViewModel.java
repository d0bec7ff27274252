/*
 * Holds the data for one browse entry: a service type limited by the ServiceType annotation, an
 * enabled flag, an icon and a label. All fields are final. The nested listener reports a clicked
 * entry by its service type only.
 */
package com.galrelor.express.ui.viewmodels;

import android.graphics.drawable.Drawable;

import com.galrelor.express.ui.mappers.BrowseConfigMapper;

public class BrowseRetailViewModel {
    @BrowseConfigMapper.ServiceType
    public final int serviceType;
    public final boolean enabled;
    public final Drawable icon;
    public final String label;

    public BrowseRetailViewModel(@BrowseConfigMapper.ServiceType int serviceType, boolean enabled, Drawable icon, String label) {
        this.serviceType = serviceType;
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
    }

    public interface OnBrowseItemClickListener {
        void onBrowseItemClicked(@BrowseConfigMapper.ServiceType int serviceType);
    }
}
