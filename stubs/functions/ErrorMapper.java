// Stand-in for the ad SDK's error hook: maps an error before it is reported.
package functions;

public interface ErrorMapper {
    Object call(Object error);
}
