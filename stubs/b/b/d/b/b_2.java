// Stand-in for the ad SDK's ad info: the placement and the channel the SDK was given.
package b.b.d.b;

public class b_2 {
    private final String placementId;
    private final String channel;

    public b_2(String placementId) {
        this.placementId = placementId;
        this.channel = o.getChannel();
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getChannel() {
        return channel;
    }
}
