/*
 * Stand-in for the device that hosts the app: the start command's launcher under Robolectric.
 * It starts the stand-in server, launches MainActivity, runs the main looper until the mall shows
 * goods, then writes a PNG of the screen to target/screen.png and prints the texts on it.
 */

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.bravalio.susong.R;
import com.bravalio.susong.main.MainActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostLauncher {

    @Test
    public void start() throws Exception {
        String baseUrl = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        StubServer server = StubServer.start(Uri.parse(baseUrl).getPort());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            RecyclerView goods = activity.findViewById(R.id.products_rv);
            ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
            // Unlike a device, which keeps the app running, this launcher runs the main looper for
            // at most 15 seconds, or until 3 seconds after the first goods appear if that comes
            // sooner. It then draws the screen once and stops the server.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
            long images = Long.MAX_VALUE;
            while (System.nanoTime() < Math.min(deadline, images)) {
                looper.poll(100);
                looper.idle();
                if (images == Long.MAX_VALUE && goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0) {
                    images = System.nanoTime() + TimeUnit.SECONDS.toNanos(3); // the goods' images load meanwhile
                }
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: target/screen.png");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
