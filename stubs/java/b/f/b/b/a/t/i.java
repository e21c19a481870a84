// Stand-in for the ads SDK (see README): native ad, a headline only.
package b.f.b.b.a.t;

public class i {
    public void a() {
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public String d() {
        return null;
    }

    public String e() {
        return "Test ad";
    }

    public String f() {
        return null;
    }

    public Double g() {
        return null;
    }

    public String h() {
        return null;
    }

    public b.f.b.b.a.p i() {
        return new b.f.b.b.a.p();
    }

    public interface a_2 {
        void a(i n);
    }
}
