// Stand-in for the Pangle test tool's info row: one named value.
package model;

public class InfoItem {
    public final String name;
    public final Object value;

    public InfoItem(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
