/*
 * Collects static helpers used across the SDK: Guava-style lenient string formatting, list and
 * iterable utilities, logging gated by the debugEnabled flag, Base64 plus AES decryption,
 * coroutine Job checks, Android context and thread checks, and array-slice equality, hashing and
 * printing. The methods are independent. The only state they share is debugEnabled, read by
 * logInfo and logError, and the lazily built singleton behind getInstance. Instances also act as a
 * Guava Supplier of fresh maps and as a Play services RemoteCall that sends one call to a cast
 * device service. Checked exceptions from the RemoteCall and from closeFinally escape unchecked
 * through sneakyThrow.
 */
package sdk.dns;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.cast.internal.CastDeviceClient;
import com.google.android.gms.cast.internal.CastDeviceControllerProxy;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import java.io.Closeable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.gms.common.api.internal.RemoteCall;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import symbols.Symbol;

/**
 * Being both a RemoteCall and a Supplier lets the shared instances below be passed to APIs that
 * expect either callback; the instance methods read no fields, so every instance behaves the same.
 */
public final class SdkUtils
    implements RemoteCall, Supplier {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    public static volatile SdkUtils instance;
    public static int counter;
    /**
     * When false, logInfo and logError write nothing.
     */
    public static boolean debugEnabled;
    public static final SdkUtils primaryInstance = new SdkUtils();
    public static final SdkUtils secondaryInstance = new SdkUtils();
    public static final SdkUtils tertiaryInstance = new SdkUtils();
    public static final SdkUtils quaternaryInstance = new SdkUtils();
    public static final SdkUtils quinaryInstance = new SdkUtils();
    public static final Symbol NO_DECISION = new Symbol("NO_DECISION", 1);

    /**
     * Every argument is first turned into a string in place, so the caller's array is changed. A
     * toString that throws is logged and replaced by a marker naming the class, identity hash and
     * exception type, so formatting never fails. Each %s is then filled in order; for example
     * template "a %s b" with args 1 and 2 gives "a 1 b [2]", because leftover arguments are
     * appended in brackets, while extra %s markers stay as literal text.
     */
    public static String lenientFormat(String template, Object... args) {
        for (int i = 0; i < args.length; i++) {
            String value;
            if (args[i] == null) {
                value = "null";
            } else {
                try {
                    value = args[i].toString();
                } catch (Exception exception) {
                    String description = (new StringBuilder()).append(args[i].getClass().getName()).append("@").append(Integer.toHexString(System.identityHashCode(args[i]))).toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    Level level = Level.WARNING;
                    StringBuilder message = (new StringBuilder("Exception during lenientFormat for ")).append(description);
                    logger.log(level, message.toString(), exception);
                    value = (new StringBuilder("<")).append(description).append(" threw ").append(exception.getClass().getName()).append(">").toString();
                }
            }
            args[i] = value;
        }

        // The 16 chars per argument are only a starting size; StringBuilder grows as needed.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int argIndex = 0;
        while (argIndex < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
            argIndex++;
        }
        // Copies the template tail after the last replaced marker, including any unused %s.
        builder.append(template, templateStart, template.length());
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int index = argIndex + 1; index < args.length; index++) {
                builder.append(", ");
                builder.append(args[index]);
            }

            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Walking down from the last index to just above to, removes each element the predicate
     * accepts; then removes every element from to-1 down to from regardless of the predicate. Both
     * loops go from high index to low, so each removal leaves the indices still to be visited
     * unshifted. The element at index to is neither tested nor removed.
     */
    public static void removeIfInRange(List list, com.google.common.base.Predicate predicate, int from, int to) {
        for (int index = list.size(); --index > to;) {
            if (predicate.apply(list.get(index))) {
                list.remove(index);
            }
        }

        for (to--; to >= from; to--) {
            list.remove(to);
        }

    }

    // Narrows to a byte; the value must fit in 8 unsigned bits.
    public static byte checkedCast(long value) {
        boolean fits;
        // The arithmetic shift leaves zero only for 0 through 255; negatives shift to -1 and fail.
        // For example 255 passes and becomes byte -1, while 256 fails with "out of range: 256".
        if (value >> 8 == 0L) {
            fits = true;
        } else {
            fits = false;
        }
        com.google.common.base.Preconditions
            .checkArgument(fits, "out of range: %s", value);
        return (byte) (int) value;
    }

    public static void logInfo(String message) {
        if (debugEnabled) {
            Log.i("CosmosSdkDns", message);
        }
    }

    /**
     * The unsynchronized read skips the lock once the instance is set, and the second check inside
     * the lock stops two racing threads from both creating one. This singleton is separate from
     * the final static instances above.
     */
    public static SdkUtils getInstance() {
        if (instance == null) {
            synchronized (SdkUtils.class) {
                if (instance == null) {
                    instance = new SdkUtils();
                }
            }
        }
        return instance;
    }

    // Decodes Base64 text and decrypts it with AES/ECB; returns null on failure.
    public static String decryptAes(String encoded, String key) {
        // Empty or null input returns null before the key is used.
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }
        try {
            byte[] data = Base64.decode(encoded, 0);
            // The key's bytes in the platform default charset become the raw AES key, so their
            // length must be a valid AES key size, or init fails and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec);
            byte[] plain = cipher.doFinal(data);
            // Decrypted bytes are decoded with the platform default charset.
            return new String(plain);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public static void logError(Throwable throwable) {
        if (debugEnabled) {
            Log.e("CosmosSdkDns", "", throwable);
        }
    }

    /**
     * Returns the first element the iterator yields, or defaultValue when there is none; a null
     * first element is returned as null, not replaced.
     */
    public static Object firstOrDefault(Iterable iterable, Object defaultValue) {
        Iterator iterator = iterable.iterator();
        if (iterator.hasNext()) {
            defaultValue = iterator.next();
        }
        return defaultValue;
    }

    // Claims a reusable continuation when its state can be reset, otherwise creates a new one.
    public static final CancellableContinuationImpl getOrCreateContinuation(Continuation delegate) {
        return CancellableContinuationKt.getOrCreateCancellableContinuation(delegate);
    }

    /**
     * Lists are read by index; other iterables are walked to the end. An empty non-List iterable
     * fails in the first iterator.next(), which under the Iterator contract throws
     * NoSuchElementException, matching the List branch.
     */
    public static Object last(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            }
            return list.get(list.size() - 1);
        }
        Iterator iterator = iterable.iterator();
        Object element;
        do {
            element = iterator.next();
        } while (iterator.hasNext());
        return element;
    }

    /**
     * Empty collections return null up front, so the List branch below never indexes an empty
     * list; an iterable that is not a Collection is checked through its iterator instead. A null
     * last element also gives null, which looks the same as empty.
     */
    public static Object lastOrNull(Iterable iterable) {
        if (iterable instanceof Collection && ((Collection)iterable).isEmpty()) {
            return null;
        }
        if (iterable instanceof List) {
            List list = (List) iterable;
            return list.get(list.size() - 1);
        }
        Iterator iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Object element;
        do {
            element = iterator.next();
        } while (iterator.hasNext());
        return element;
    }

    /**
     * A null parent makes this a root job that no other job cancels.
     */
    public static CompletableJob createJob() {
        return new JobImpl(null);
    }

    /**
     * A context with no Job passes; otherwise a job that is no longer active makes this throw the
     * job's own CancellationException.
     */
    public static final void ensureActive(CoroutineContext context) {
        Job job = (Job) context.get(Job.Key);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * Does nothing when the context holds no Job.
     */
    public static final void cancelContext(CoroutineContext context, CancellationException cause) {
        Job job = (Job) context.get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        }
    }

    /**
     * Only one level of ContextWrapper is unwrapped; a context that is not an Activity and does
     * not directly wrap one is reported alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !(activity == null || activity.isFinishing() || activity.isDestroyed());
        }
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                Activity baseActivity = (Activity) wrapper.getBaseContext();
                return !(baseActivity == null || baseActivity.isFinishing() || baseActivity.isDestroyed());
            }
        }
        return true;
    }

    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so this returns false there.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Negative capacity throws IllegalArgumentException; zero gives an empty array.
     */
    public static final Object[] arrayOfCapacity(int capacity) {
        boolean nonNegative;
        if (capacity >= 0) {
            nonNegative = true;
        } else {
            nonNegative = false;
        }
        if (!nonNegative) {
            throw new IllegalArgumentException("capacity must be non-negative.".toString());
        } else {
            return new Object[capacity];
        }
    }

    public static final void clearElement(Object array[], int index) {
        array[index] = null;
    }

    /**
     * Clears from inclusive to to exclusive; nothing happens when from >= to.
     */
    public static final void clearRange(Object array[], int from, int to) {
        for (; from < to; from++) {
            array[from] = null;
        }

    }

    /**
     * Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger.
     */
    public static final Object[] copyArray(Object array[], int newSize) {
        return Arrays.copyOf(array, newSize);
    }

    @Override
    public Object get() {
        // Each call returns a new, empty map that keeps insertion order, so callers never share
        // one.
        return new LinkedHashMap<>();
    }

    @Override
    public void accept(Object clientObject, Object completionObject) {
        try {
            CastDeviceClient client = (CastDeviceClient) clientObject;
            TaskCompletionSource completion = (TaskCompletionSource) completionObject;
            CastDeviceControllerProxy service = client.getService();
            service.transactOneway(19, service.obtainAndWriteInterfaceToken());
            completion.setResult(Boolean.TRUE);
        } catch (Throwable thrown) {
            // Any failure leaves the task unset and is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Elements are joined with ", " inside brackets; an empty iterable gives "[]" and a null
     * element prints as null.
     */
    public static String iterableToString(Iterable iterable) {
        Iterator iterator = iterable.iterator();
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        boolean first = true;
        while (iterator.hasNext()) {
            if (!first) {
                builder.append(", ");
            }
            first = false;
            builder.append(iterator.next());
        }
        return builder.append(']').toString();
    }

    /**
     * Follows the List.equals element rules: the sizes must match and each pair is compared with
     * Objects.equals, so two nulls are equal. The caller must keep offset+length within the array.
     */
    public static final boolean subarrayEquals(Object[] array, int offset, int length, List other) {
        int size = other.size();
        if (length == size) {
            for (int i = 0; i < length; i++) {
                if (!Objects.equals(array[offset + i], other.get(i))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the List.hashCode formula, so a slice hashes the same as a list holding the same
     * elements; for example elements 1 and 2 give (31*1+1)*31+2 = 994, and an empty slice gives 1.
     */
    public static final int subarrayHashCode(Object[] array, int offset, int length) {
        int hash = 1;
        for (int i = 0; i < length; i++) {
            Object element = array[offset + i];
            hash = hash * 31 + (element != null ? element.hashCode() : 0);
        }
        return hash;
    }

    /**
     * The 3 chars per element are only a starting capacity. An element that is the owner
     * collection itself, compared by identity, is printed as "(this Collection)" instead of
     * through its own toString.
     */
    public static final String subarrayToString(Object[] array, int offset, int length, Collection owner) {
        StringBuilder builder = new StringBuilder(length * 3 + 2);
        builder.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            Object element = array[offset + i];
            if (element == owner) {
                builder.append("(this Collection)");
            } else {
                builder.append(element);
            }
        }
        return builder.append("]").toString();
    }

    /**
     * A null closeable is ignored. With no pending cause, an exception from close propagates; with
     * a cause, a close failure is attached to that cause as suppressed and not thrown here, so the
     * original error is kept.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        kotlin.ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts at true, so if getApplicationInfo throws the app is reported debuggable; otherwise
     * the result follows FLAG_DEBUGGABLE in the application flags.
     */
    public static boolean isDebuggable(Context context) {
        boolean debuggable = true;
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
                debuggable = false;
            }
        } catch (Exception ignored) {}
        return debuggable;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
