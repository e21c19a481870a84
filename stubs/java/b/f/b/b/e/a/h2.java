// Stand-in for the ads SDK (see README): the native ad handed out.
package b.f.b.b.e.a;

public class h2 extends b.f.b.b.a.t.i {
    public final h2 a_5 = this;
    public h2 c;
    public android.graphics.drawable.Drawable b;

    public Object zzsw() throws android.os.RemoteException {
        return null;
    }
}
