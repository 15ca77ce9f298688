// Stand-in for the ad SDK's ad material description; the web view only carries its type.
package material;

public class MaterialMeta {
}
