// Stand-in for the ads SDK (see README): native ad options holder.
package b.f.b.b.e.a;

public class y1 {
    public y1(b.f.b.b.a.t.b_2 o) {
    }
}
