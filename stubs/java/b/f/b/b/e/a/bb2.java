// Stand-in for the ads SDK (see README): media content.
package b.f.b.b.e.a;

public class bb2 {
    public bb2(Object o) {
    }
}
