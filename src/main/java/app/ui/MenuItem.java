/*
 * Value holder for a menu entry. Equals, hashCode and toString all read the same three fields, so
 * two items with equal id, title and icon compare equal and hash alike.
 */
package app.ui;

public final class MenuItem {

    public final String id;
    public final int title;
    public final int icon;

    public MenuItem(String id, int title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MenuItem) {
                MenuItem other = (MenuItem) obj;

                String otherId = other.id;
                // The id is compared with String.equals, so this item's id must be non-null. Title
                // and icon are compared as plain ints.
                if (this.id.equals(otherId) && this.title == other.title && this.icon == other.icon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For id "a" (hash 97), title 2 and icon 3: 97*31 is 3007, (3007+2)*31 is 93279, and
        // adding 3 gives 93282.
        int hash = this.id.hashCode() * 31;
        int result = (hash + Integer.hashCode(this.title)) * 31;
        return Integer.hashCode(this.icon) + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("MenuItem(id=").append(this.id).append(", title=")
                .append(this.title).append(", icon=").append(this.icon).append(")").toString();
    }
}
