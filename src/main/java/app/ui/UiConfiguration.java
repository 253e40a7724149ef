/*
 * Value pair of an orientation int and a WindowSize, with equality and hashing computed over both
 * fields.
 */
package app.ui;

public final class UiConfiguration {

    public final int orientation;
    public final WindowSize windowSize;

    public UiConfiguration(int orientation, WindowSize windowSize) {
        this.orientation = orientation;
        this.windowSize = windowSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UiConfiguration) {
                UiConfiguration other = (UiConfiguration) obj;

                int otherInt = other.orientation;
                // The windowSize field is compared with ==, so two configurations are equal only
                // when they hold the same WindowSize instance.
                return this.orientation == otherInt && this.windowSize == other.windowSize;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // An orientation of 2 contributes 62, to which windowSize.hashCode() is added, so
        // windowSize must be non-null here.
        int hashCode = Integer.hashCode(this.orientation) * 31;
        int sizeHash = this.windowSize.hashCode();
        return sizeHash + hashCode;
    }

    @Override
    public final String toString() {
        return "UiConfiguration(orientation=" + this.orientation + ", windowSize=" + this.windowSize + ")";
    }
}
