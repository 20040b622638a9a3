// Stands in for the HTTP client's request method enum (b.e.a.x).
package b.e.a;

public enum x {
    GET, POST
}
