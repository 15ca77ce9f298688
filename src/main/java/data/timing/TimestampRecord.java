/*
 * Holds a single mutable timestamp as a public long.
 */
package data.timing;

public final class TimestampRecord {
    public long timestamp;

}
