// Stand-in for the SDK's supplier interface: b() makes a new value.
package s5;

public interface g_2 {
    Object b();
}
