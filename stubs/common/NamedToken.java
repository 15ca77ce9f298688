// Stand-in for the push SDK's named marker object: a name and an ordinal, compared by identity.
package common;

public final class NamedToken {
    public final String name;
    public final int ordinal;

    public NamedToken(String name, int ordinal) {
        this.name = name;
        this.ordinal = ordinal;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
