/*
 * Formats dates with the fixed pattern yyyy-MM-dd HH:mm:ss.SSS, keeping one DateFormatThreadLocal
 * per pattern in a shared map so each thread reuses its own formatter instead of sharing a single
 * SimpleDateFormat across threads.
 */
package app.util;

import logging.SdkLogger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DateFormatter {
    public static HashMap<String, DateFormatThreadLocal> formatCache = new HashMap<>();

    public static String format(Date date, Locale locale) {
        DateFormat dateFormat;
        synchronized (DateFormatter.class) {
            DateFormatThreadLocal threadLocal = formatCache.get("yyyy-MM-dd HH:mm:ss.SSS");
            if (threadLocal == null) {
                threadLocal = new DateFormatThreadLocal(locale, "yyyy-MM-dd HH:mm:ss.SSS");
                // Calling get() here builds the formatter for the current thread, and the entry is
                // cached only if that succeeds, so a failed creation is retried on the next call.
                // The locale argument matters only at this first creation; later calls reuse the
                // entry whatever locale they pass.
                if (threadLocal.get() != null) {
                    formatCache.put("yyyy-MM-dd HH:mm:ss.SSS", threadLocal);
                }
            }
            dateFormat = (SimpleDateFormat) threadLocal.get();
        }

        // An empty string is returned when no formatter exists or formatting throws.
        String formatted = "";
        if (dateFormat != null) {
            try {
                formatted = dateFormat.format(date);
            } catch (IllegalArgumentException e) {
                SdkLogger.logException(e);
            }
        }
        return formatted;
    }
}
