/*
 * Derives a content-provider authority by appending ".ExportedProvider" to a package name, so "p"
 * becomes "p.ExportedProvider".
 */
package velvalix;

public final class ProviderAuthorities {
    public static String authorityOf(String hostPkg) {
        return hostPkg + ".ExportedProvider";
    }
}
