// Stand-in for EasyWindow's plain moving draggable (short name as its caller uses it).
package o6;

public class e_2 extends b_2 {
}
