// Stand-in for the Cast SDK's collector of tracker listeners.
package app.log;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public final List<b2_2> a = new ArrayList<>();
}
