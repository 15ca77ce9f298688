// Stand-in for the ad SDK's set factory.
package collections;

public interface SetFactory {
    Object create();
}
