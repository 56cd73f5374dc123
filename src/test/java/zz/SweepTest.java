package zz;
import android.view.*;
import androidx.databinding.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.nio.file.*;
@RunWith(RobolectricTestRunner.class)
public class SweepTest {
  @Test public void sweep() throws Exception {
    LayoutInflater inf = LayoutInflater.from(RuntimeEnvironment.getApplication());
    int ok=0, skip=0;
    StringBuilder bad = new StringBuilder();
    for (String line : Files.readAllLines(Paths.get("/tmp/pairs.txt"))) {
      String[] p = line.trim().split(" "); if (p.length<2) continue;
      Class<?> c;
      try { c = Class.forName("com.tg.live.databinding."+p[1]); } catch (Throwable t) { skip++; continue; }
      try {
        int id = com.Zalveren.ChatRoom.R.layout.class.getField(p[0]).getInt(null);
        View v = inf.inflate(id, null, false);
        ViewDataBinding b = (ViewDataBinding) c.getConstructor(DataBindingComponent.class, View.class).newInstance(null, v);
        b.executePendingBindings();
        ok++;
      } catch (Throwable t) {
        Throwable r = t; while (r.getCause()!=null) r=r.getCause();
        bad.append(p[0]).append(" ").append(p[1]).append(": ").append(r).append("\n");
      }
    }
    System.out.println("SWEEP ok="+ok+" skip="+skip+"\n"+bad);
  }
}
