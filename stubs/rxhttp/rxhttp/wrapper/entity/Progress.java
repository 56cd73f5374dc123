// Stand-in for RxHttp's download Progress, which no registry serves: how far a download is and, once completed, its result.
package rxhttp.wrapper.entity;

public class Progress<T> {
    private final int progress;
    private final long currentSize;
    private final long totalSize;
    private final T result;

    public Progress(int progress, long currentSize, long totalSize, T result) {
        this.progress = progress;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.result = result;
    }

    public boolean isCompleted() {
        return result != null;
    }

    public T getResult() {
        return result;
    }
}
