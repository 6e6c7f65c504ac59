/*
 * Pairs a destination id with optional VS options and a Bundle of arguments; options and args can
 * be replaced after construction. equals and hashCode use the id, the options through XF.a and the
 * args by content through Id0, so separately built Bundles can match. toString shows the hex id
 * and the options but not the args.
 */
package unnamed;

import android.os.Bundle;

public final class NavDestinationEntry {
    public final int destinationId;
    public VS navOptions;
    public Bundle args;

    public NavDestinationEntry(int destinationId, VS navOptions, Bundle args) {
        this.destinationId = destinationId;
        this.navOptions = navOptions;
        this.args = args;
    }

    public final Bundle getArgs() {
        return args;
    }

    public final int getDestinationId() {
        return this.destinationId;
    }

    public final VS getNavOptions() {
        return this.navOptions;
    }

    public final void setArgs(Bundle args) {
        this.args = args;
    }

    public final void setNavOptions(VS vs) {
        this.navOptions = vs;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NavDestinationEntry)) return false;

        if (getDestinationId() != ((NavDestinationEntry) other).getDestinationId()) return false;
        if (!XF.a(getNavOptions(), ((NavDestinationEntry) other).getNavOptions())) return false;
        // When XF.a rejects the args, both sides must be non-null and Id0.c must confirm their
        // content; one null side means unequal.
        if (XF.a(getArgs(), ((NavDestinationEntry) other).getArgs())) return true;
        if (getArgs() != null && ((NavDestinationEntry) other).getArgs() != null) {
            if (!Id0.c(Id0.a(getArgs()), ((NavDestinationEntry) other).getArgs())) return false;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // Id 5 with null options and null args hashes to 155, since args add only when present.
        result = getDestinationId() * 31;
        result = result + (getNavOptions() != null ? getNavOptions().hashCode() : 0);
        result = getArgs() != null ? result * 31 + Id0.d(Id0.a(getArgs())) : result;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(NavDestinationEntry.class.getSimpleName());
        // Destination id 255 prints as NavDestinationEntry(0xff).
        sb.append("(0x");
        sb.append(Integer.toHexString(getDestinationId()));
        sb.append(")");
        if (getNavOptions() != null) {
            sb.append(" navOptions=");
            sb.append(getNavOptions());
        }
        String result = sb.toString();
        return result;
    }

    // Default-argument constructor: set bits of mask replace navOptions (2) and args (4) with null.
    public NavDestinationEntry(int destinationId, VS navOptions, Bundle args, int mask, Oj marker) {
        // Bit 1 is not consulted, since the int id has no null to substitute.
        this(destinationId, (mask & 2) != 0 ? null : navOptions, (mask & 4) != 0 ? null : args);
    }

}
