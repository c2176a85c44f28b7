// Stand-in for the Tasks failure listener (shrunk name `d`).
package c.a.a.b.f;

public interface d_2 {
    void a(Exception e);
}
