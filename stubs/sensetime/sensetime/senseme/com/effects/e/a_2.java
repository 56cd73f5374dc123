// Stand-in for the SenseTime effects module, which no registry serves: the effects manager; with no effects engine it only keeps whether it runs.
package sensetime.senseme.com.effects.e;

import android.content.Context;

public class a_2 {
    private boolean running;

    public a_2(Context context) {
    }

    /** Starts. */
    public void a() {
        running = true;
    }

    /** Stops. */
    public void b() {
        running = false;
    }
}
