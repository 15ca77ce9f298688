// Stand-in for the Cast SDK's session resume manager: the host of its tracker listeners (a), the
// callback registry (b) and the listener collector (c).
package app.log;

import b4.f_2;

public class m1_2 {
    public final f_2 a;
    public final y_2 b;
    public final e_2 c = new e_2();

    public m1_2(f_2 a, y_2 b) {
        this.a = a;
        this.b = b;
    }
}
