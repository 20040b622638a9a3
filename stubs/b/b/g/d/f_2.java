// Stand-in for the ad SDK's splash eye ad (the small ad left after a splash); nothing in it.
package b.b.g.d;

public interface f_2 {
}
