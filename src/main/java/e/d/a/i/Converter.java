package e.d.a.i;

import java.util.Locale;

public class Converter {
    /** A readable size, such as "1.5 kB" (si: steps of 1000) or "1.5 KiB" (steps of 1024). */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent picks the unit. For example, 1536 with si false gives log 1536 / log 1024 ≈
        // 1.06, so exp is 1 and the result is "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp is at least 1 here and at most 6 for a long, so the index stays inside the six
        // prefixes. Negative input returned early as plain bytes.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        // Locale.US keeps the decimal separator a dot.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /** Whole megabytes. */
    public static long megabyteCount(long bytes) {
        // Integer division rounds down, for example 1572864 gives 1.
        return bytes / (1024 * 1024);
    }
}
