package com.belmevan.gasdeliveryapp.model;

/**
 * One row of the navigation menu (not JSON). The badge count is never set, so it stays 0.
 */
public class BinMenuItems {
    private String name;
    private int icon;
    private int badgeCount;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The icon
     */
    public int getIcon() {
        return icon;
    }

    /**
     * @param icon The icon
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * @return The badgeCount
     */
    public int getBadgeCount() {
        return badgeCount;
    }
}
