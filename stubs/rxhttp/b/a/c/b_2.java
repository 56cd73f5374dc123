// Stand-in for RxHttp's download Progress (obfuscated name), which no registry serves: how far a download is and, once completed, its result.
package b.a.c;

public class b_2<T> {
    private final int progress;
    private final long currentSize;
    private final long totalSize;
    private final T result;

    public b_2(int progress, long currentSize, long totalSize, T result) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.result = result;
    }

    /** isCompleted. */
    public boolean a() {
        return result != null;
    }

    /** getResult. */
    public T e() {
        return result;
    }
}
