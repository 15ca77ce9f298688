/*
 * Mutable holder exposing one untyped ArrayList, initially null.
 */
package app.util;

import java.util.ArrayList;

public final class ListHolder {
    public ArrayList items;
}
