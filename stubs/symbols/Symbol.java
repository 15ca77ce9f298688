// Stand-in for the SDKs' marker symbols (kotlinx' Symbol, which Kotlin code here cannot reach): a
// name, compared by identity.
package symbols;

public final class Symbol {
    public final String name;
    public final int kind;

    public Symbol(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "<" + name + ">";
    }
}
