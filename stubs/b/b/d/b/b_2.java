// Stand-in for the ad SDK's ad info: the placement it belongs to.
package b.b.d.b;

public class b_2 {
    final String placementId;

    public b_2(String placementId) {
        this.placementId = placementId;
    }
}
