// Stand-in for the Tasks success listener (shrunk name `e`).
package c.a.a.b.f;

public interface e<T> {
    void a(T result);
}
