// Stand-in for the ads SDK (see README): ad request.
package b.f.b.b.a;

public class e_2 {
    public Object a;

    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
