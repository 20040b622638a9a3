// Stand-in for the ad SDK's ad error: a message.
package b.b.d.b;

public class q {
    private final String message;

    public q(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
