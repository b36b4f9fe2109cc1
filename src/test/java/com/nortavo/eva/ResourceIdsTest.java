/*
 * Scans every .java file under the directory named by the app.src.copy system property for numbers
 * shaped like the app's resource ids. Each number that passes the filter must resolve in the app's
 * resource table. Unresolved numbers are collected with their file names, so a single failure
 * lists them all.
 */
package com.nortavo.eva;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every raw resource number in the built code names a resource of the app's table (anim aside: aapt parks it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourceIdsTest {
    /**
     * Matches hex 0x7f plus six digits, or ten-digit decimals from 2120000000 to 2139999999; the
     * lookarounds skip numbers that are part of a name, a longer number or a dotted value.
     */
    private static final Pattern NUMBER = Pattern.compile("(?<![\\w.])(0x7f[0-9a-fA-F]{6}|21[23]\\d{7})(?![\\w.])");

    @Test
    public void rawResourceNumbersResolve() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> missing = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Paths.get(System.getProperty("app.src.copy")))) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                Matcher m = NUMBER.matcher(new String(Files.readAllBytes(f), "UTF-8"));
                while (m.find()) {
                    long n = Long.decode(m.group(1));
                    // The type byte is bits 16 to 23: 0x7f080000, written in decimal as
                    // 2131230720, has type 0x08 and is looked up.
                    int type = (int) (n >> 16) & 0xff;
                    // Decimals whose top byte is not 0x7f are dropped here, as are type 0x01 and
                    // any type above 0x0e.
                    if (n >> 24 != 0x7f || type == 0x01 || type > 0x0e) {
                        continue;
                    }
                    try {
                        // getResourceName throws for an id that is not in the table; only that
                        // exception matters here.
                        res.getResourceName((int) n);
                    } catch (Resources.NotFoundException e) {
                        missing.add(f.getFileName() + ": " + m.group(1));
                    }
                }
            }
        }
        assertTrue("unresolved: " + missing, missing.isEmpty());
    }
}
