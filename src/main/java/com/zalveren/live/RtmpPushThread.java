/*
 * Collects encoded audio and video packets from producer threads into two queues and drains them,
 * in timestamp order, to an RTMPDeliver connection on an executor thread. start(playlist) picks a
 * URL by urlIndex, connects, and loops deliverNext() until running or connected goes false. A
 * failed send ends the loop with result 1, which moves urlIndex and posts message 1 to the handler
 * so start() runs again. Packets are accepted only while connected, and nothing is sent until a
 * video packet with flags 1 sets firstFrameTime, from which every sent timestamp is offset. stop()
 * clears the queues, counters and flags shared by both sides.
 */
package com.zalveren.live;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalveren.deliver.RTMPDeliver;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtmpPushThread {
    boolean pending = false;
    volatile boolean running = false;

    private static final String TAG = RtmpPushThread.class.getSimpleName();
    /**
     * Type codes sent to RTMPDeliver with each payload; deliverNext also uses them to decide which
     * queue a chosen packet came from.
     */
    public static int VIDEO_TYPE = 9;
    public static int AUDIO_TYPE = 8;
    long videoBaseTime;
    long audioBaseTime;
    private final int stateIdle;
    private final int stateReady;
    private final int stateConnected;
    private long connectTime = 0L;
    /**
     * Volatile because producer threads read it while the delivery thread and stop() write it.
     */
    private volatile boolean connected = false;
    private int counter = 0;
    private Object lock = new Object();
    /**
     * One counter shared by audio and video, so packets get a single increasing order; it is
     * incremented under lock because both producers call in.
     */
    private int sequence = 0;
    private ConcurrentLinkedQueue<MediaPacket> videoQueue = new ConcurrentLinkedQueue<>();
    private ConcurrentLinkedQueue<MediaPacket> audioQueue = new ConcurrentLinkedQueue<>();
    private long totalVideoFrames = 0L;
    private long droppedVideoFrames = 0L;
    /**
     * The window pair is cleared by resetWindow() independently of the totals and feeds
     * getWindowDropRate().
     */
    private long windowVideoFrames = 0L;
    private long windowDroppedFrames = 0L;
    private StreamRecorder.StatusListener listener;
    private RTMPDeliver rtmpDeliver;
    private List<String> playlist = null;
    private Handler handler;
    /**
     * Position in the playlist for the next start(); any index past the end makes start() fall
     * back to the last URL.
     */
    private int urlIndex = 0;
    private long firstFrameTime = 0L;
    private ExecutorService executor;
    private int failureCount = 0;

    public RtmpPushThread() {
        this.stateIdle = 0;
        this.stateReady = 1;
        this.stateConnected = 1;
        // Message 1 restarts delivery with the stored playlist, but only while running is still
        // true, so a stop() in between cancels the retry.
        this.handler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what == 1 && RtmpPushThread.this.running) {
                    RtmpPushThread.this.start(RtmpPushThread.this.playlist);
                }

            }
        };
        this.rtmpDeliver = new RTMPDeliver();
        // Each start() submits a fresh delivery loop, so a reconnect runs on whichever pooled
        // thread is free.
        this.executor = Executors.newCachedThreadPool();
    }

    public void queueAudio(byte[] data, int size, long timeMillis) {
        if (this.connected) {
            // Audio is queued only once a flagged video packet has set firstFrameTime; audio
            // arriving earlier is discarded, not buffered.
            if (this.firstFrameTime != 0L) {
                int seq;
                synchronized(this.lock) {
                    seq = ++this.sequence;
                }

                this.audioQueue.add(new MediaPacket(data, AUDIO_TYPE, timeMillis, seq, 0));
            }
        }
    }

    /**
     * The caller's seq is stored as MediaPacket.flags, while the packet's sequence number comes
     * from the shared counter.
     */
    public void queueVideo(byte[] data, int size, long timestamp, int seq) {
        // Video is queued before firstFrameTime exists, which is what lets the first flagged frame
        // arrive and start the stream.
        if (this.connected) {
            int sequence;
            synchronized(this.lock) {
                sequence = ++this.sequence;
            }

            this.videoQueue.add(new MediaPacket(data, VIDEO_TYPE, timestamp, sequence, seq));
        }
    }

    public void setListener(StreamRecorder.StatusListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public void start(final List<String> playlist) {
        this.running = true;
        this.playlist = playlist;
        // Example: with 3 URLs and urlIndex 3, the index is out of range and element 2 is used; an
        // empty list makes get(-1) throw.
        final String lastUrl = playlist.get(playlist.size() - 1);
        final String url = playlist.size() > this.urlIndex ? playlist.get(this.urlIndex) : lastUrl;
        this.executor.submit(new Runnable() {
            public void run() {
                // The value from rtmpDeliver.b() is kept and handed back to rtmpDeliver.a after
                // the loop, whichever way the loop ends.
                int sessionId = RtmpPushThread.this.rtmpDeliver.b();
                // If stop() ran before this task started, no connection is tried and the loop
                // below is skipped.
                if (RtmpPushThread.this.running) {
                    if (RtmpPushThread.this.connect(url)) {
                        RtmpPushThread.this.connected = true;
                    } else {
                        Log.e("DeliverThread", "connect to rtmp server error!!!");
                        if (RtmpPushThread.this.listener != null) {
                            RtmpPushThread.this.listener.onStatus(3);
                        }
                    }
                }

                if (RtmpPushThread.this.connected && RtmpPushThread.this.listener != null) {
                    RtmpPushThread.this.listener.onStatus(4);
                }

                RtmpPushThread.this.totalVideoFrames = 0L;
                RtmpPushThread.this.droppedVideoFrames = 0L;
                RtmpPushThread.this.windowVideoFrames = 0L;
                RtmpPushThread.this.windowDroppedFrames = 0L;
                // Holds the last deliverNext result; only a 1 from a failed send leads to the
                // retry branch.
                int rst = 0;

                while(RtmpPushThread.this.running && RtmpPushThread.this.connected) {
                    rst = RtmpPushThread.this.deliverNext();
                }

                RtmpPushThread.this.rtmpDeliver.a(sessionId);

                RtmpPushThread.this.connected = false;
                RtmpPushThread.this.connectTime = 0L;
                RtmpPushThread.this.videoBaseTime = 0L;
                RtmpPushThread.this.audioBaseTime = 0L;
                // Example with 3 URLs and a listener set: urlIndex goes 0 to 1 to 2, then from 2
                // to 3, so later attempts use the last URL. Once the index exceeds 2, status 6 is
                // reported and the index stays put, yet message 1 is still posted.
                if (rst == 1 && RtmpPushThread.this.running) {
                    if (playlist.size() > 1 && RtmpPushThread.this.urlIndex > playlist.size() - 1
                            && RtmpPushThread.this.listener != null) {
                        RtmpPushThread.this.listener.onStatus(6);
                    } else if (RtmpPushThread.this.urlIndex == playlist.size() - 1) {
                        RtmpPushThread.this.urlIndex = playlist.size() - 1;
                        ++RtmpPushThread.this.urlIndex;
                    } else {
                        ++RtmpPushThread.this.urlIndex;
                    }

                    Message msg = new Message();
                    msg.what = 1;
                    RtmpPushThread.this.handler.sendMessage(msg);
                }

            }
        });
    }

    /**
     * Zeroes the timing bases, then counts only a positive return from rtmpDeliver.a(url) as
     * connected.
     */
    private boolean connect(String url) {
        this.connectTime = 0L;
        this.videoBaseTime = 0L;
        this.audioBaseTime = 0L;
        return this.rtmpDeliver.a(url) > 0;
    }

    /**
     * Returns 1 only after a failed send and 0 otherwise; with both queues empty it returns 0 at
     * once, without sleeping.
     */
    private int deliverNext() {
        // Deliver whichever queued packet has the earlier timestamp.
        MediaPacket pkg = null;
        MediaPacket audioPkg = this.audioQueue.peek();
        MediaPacket videoPkg = this.videoQueue.peek();
        if (audioPkg != null && videoPkg != null) {
            // On equal timestamps video wins, because audio is chosen only when strictly earlier.
            pkg = audioPkg.timestamp < videoPkg.timestamp ? audioPkg : videoPkg;
        }

        if (audioPkg == null) {
            pkg = videoPkg;
        }

        if (videoPkg == null) {
            pkg = audioPkg;
        }

        if (pkg != null) {
            if (pkg.type == AUDIO_TYPE) {
                this.audioQueue.poll();
            } else {
                this.videoQueue.poll();
            }

            // Audio packets always carry flags 0, so only a video packet with flags 1 can set time
            // zero; packets taken before that are dropped.
            if (this.firstFrameTime == 0L && pkg.flags == 1) {
                this.firstFrameTime = pkg.timestamp;
            }

            if (this.firstFrameTime == 0L) {
                return 0;
            }

            // Example: firstFrameTime 5000 and a packet at 5040 are sent with timestamp 40,
            // narrowed to int.
            int timestamp = (int)(pkg.timestamp - this.firstFrameTime);
            Log.d(TAG, "deliverUnit: " + timestamp);
            long startTime = System.currentTimeMillis();
            long endTime = 0L;
            int result = this.rtmpDeliver.a(pkg.data, pkg.type, timestamp);
            // On a negative send result, status 5 is reported and stop() clears queues and
            // counters before the 3-second pause.
            if (result < 0 && ++this.failureCount >= 1) {
                this.failureCount = 0;
                Log.d("chyInfo", "推流失败");
                if (this.listener != null) {
                    this.listener.onStatus(5);
                }

                this.connected = false;
                this.stop();
                // running is set back to true after stop(), so the caller's loop exits on
                // connected being false while the retry branch in start() still fires.
                this.running = true;

                try {
                    Thread.sleep(3000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return 1;
            }

            // A frame counts as dropped when its send took over 20 ms with positive flags, or over
            // 10 ms otherwise; the frame is still sent, so the drop rates measure slow sends.
            if (pkg.type == VIDEO_TYPE) {
                ++this.totalVideoFrames;
                ++this.windowVideoFrames;
                if (pkg.flags > 0) {
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime > 20L) {
                        ++this.droppedVideoFrames;
                        ++this.windowDroppedFrames;
                    }
                } else {
                    endTime = System.currentTimeMillis();
                    if (endTime - startTime > 10L) {
                        ++this.droppedVideoFrames;
                        ++this.windowDroppedFrames;
                    }
                }
            }

            // Pacing is 10 ms between sends while both queues hold packets, and 20 ms when either
            // is empty.
            long delta = 0L;
            if (this.audioQueue.size() != 0 && this.videoQueue.size() != 0) {
                delta = 10L;
            } else {
                delta = 20L;
            }

            try {
                Thread.sleep(delta);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return 0;
    }

    /**
     * Clears every queue, counter and flag; the delivery loop sees running or connected false,
     * exits, and hands its session value back to rtmpDeliver.
     */
    public void stop() {
        Log.d("chyInfo", " 视频服务器停止  stop");
        this.sequence = 0;
        this.videoQueue.clear();
        this.audioQueue.clear();
        this.running = false;
        this.firstFrameTime = 0L;
        this.totalVideoFrames = 0L;
        this.droppedVideoFrames = 0L;
        this.windowVideoFrames = 0L;
        this.windowDroppedFrames = 0L;
        this.connected = false;
    }

    /**
     * Example: 3 slow frames out of 60 sent gives 0.05; with no frames sent the rate is 0.
     */
    public float getVideoDropRate() {
        return this.totalVideoFrames != 0L ? (float)this.droppedVideoFrames / (float)this.totalVideoFrames : 0.0F;
    }

    public float getWindowDropRate() {
        return this.windowVideoFrames != 0L ? (float)this.windowDroppedFrames / (float)this.windowVideoFrames : 0.0F;
    }

    public void resetWindow() {
        this.windowVideoFrames = 0L;
        this.windowDroppedFrames = 0L;
    }

    /**
     * Takes effect on the next start(); StreamRecorder sets 0 before each fresh start.
     */
    public void setUrlIndex(int i) {
        this.urlIndex = i;
    }

    /**
     * flags carries the video producer's frame type and is 0 for all audio.
     */
    class MediaPacket {
        byte[] data;
        long timestamp;
        int type;
        int sequence = 0;
        int flags=0;

        public MediaPacket(byte[] data, int type, long timestamp, int sequence,int flags) {
            this.data = data;
            this.type = type;
            this.sequence = sequence;
            this.timestamp = timestamp;
            this.flags=flags;
        }
    }
}
