/*
 * Exposes a TabLayout and lets callers show or hide it.
 */
package com.galrelor.express.ui.interfaces;

import com.google.android.material.tabs.TabLayout;

public interface ExposableTabLayout {
    TabLayout getTabLayout();
    void setTabLayoutVisibility(boolean visibility);
}
