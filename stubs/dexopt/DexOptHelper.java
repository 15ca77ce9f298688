// Stand-in for the sandbox engine's dex optimisation, which is not rebuilt here: it checks that
// each APK holds dex code and records the package as optimised in the preferences
// "dex_oat_config", which the home screen resets on uninstall.
package dexopt;

import android.content.Context;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

public final class DexOptHelper {
    private static final String PREFS = "dex_oat_config";

    private DexOptHelper() {
    }

    public static boolean isOptimized(Context context, String packageName) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(packageName, false);
    }

    /** Optimises the package's APKs into [outputDir]; a package whose APKs hold no dex stays unoptimised. */
    public static void optimize(Context context, String packageName, String[] apks, String outputDir) {
        for (String apk : apks) {
            try (ZipFile zip = new ZipFile(apk)) {
                if (zip.getEntry("classes.dex") == null) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
        }
        new File(outputDir).mkdirs();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(packageName, true).apply();
    }
}
