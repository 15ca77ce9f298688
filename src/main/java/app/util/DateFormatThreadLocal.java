/*
 * Supplies each thread its own SimpleDateFormat for one fixed pattern and locale, created lazily
 * on that thread's first get().
 */
package app.util;

import logging.SdkLogger;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormatThreadLocal extends ThreadLocal {
    public final Locale locale;
    public final String pattern;

    public DateFormatThreadLocal(Locale locale, String pattern) {
        this.locale = locale;
        this.pattern = pattern;
    }

    @Override
    public final Object initialValue() {
        // A null locale falls back to the device default; any construction error is logged and
        // yields null, which callers must handle.
        try {
            return this.locale == null ? new SimpleDateFormat(this.pattern, Locale.getDefault()) : new SimpleDateFormat(this.pattern, this.locale);
        } catch (Exception e) {
            SdkLogger.logException(e);
            return null;
        }
    }
}
