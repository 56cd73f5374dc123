// Stand-in for the SenseTime effects module, which no registry serves: the recorder's callback: encoded frames and status.
package sensetime.senseme.com.effects.b;

public interface d_2 {
    void a(byte[] frame, int size, int type, long timeValue);

    void a(int status);
}
