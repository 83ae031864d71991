/*
 * Groups five theme sections (discover icon theme, scroll refresh, tab bar, startup and head
 * ornaments) into one Serializable object with a getter and setter for each. Java serialization of
 * this object succeeds only if every non-null section is itself Serializable. Any section may be
 * null when the source data leaves it out.
 */
package com.zenlaza.entity;

import java.io.Serializable;

public class MainTabImgEntity implements Serializable {
    private DiscoverIconThemeEntity discovericontheme;
    private ScrollRefreshEntity scrollrefresh;
    private TabBarEntity tabbar;
    private StartupEntity startup;
    private HeadOrnamentsEntity headOrnaments;

    public ScrollRefreshEntity getScrollrefresh() {
        return scrollrefresh;
    }

    public void setScrollrefresh(ScrollRefreshEntity scrollrefresh) {
        this.scrollrefresh = scrollrefresh;
    }

    public DiscoverIconThemeEntity getDiscovericontheme() {
        return discovericontheme;
    }

    public void setDiscovericontheme(DiscoverIconThemeEntity discovericontheme) {
        this.discovericontheme = discovericontheme;
    }

    public TabBarEntity getTabbar() {
        return tabbar;
    }

    public void setTabbar(TabBarEntity tabbar) {
        this.tabbar = tabbar;
    }

    /**
     * The accessors are named startupEntity while the field is named startup. Tools that read
     * properties from accessors see one name, and tools that read fields see the other.
     */
    public StartupEntity getStartupEntity() {
        return startup;
    }

    public void setStartupEntity(StartupEntity startup) {
        this.startup = startup;
    }

    public HeadOrnamentsEntity getHeadOrnaments() {
        return headOrnaments;
    }

    public void setHeadOrnaments(HeadOrnamentsEntity headOrnaments) {
        this.headOrnaments = headOrnaments;
    }
}
