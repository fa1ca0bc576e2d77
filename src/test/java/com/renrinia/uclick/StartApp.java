package com.renrinia.uclick;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renrinia.uclick.activity.oldclass.FlickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android would, with Robolectric as the host: the replacement server runs
 * in-process, the launcher activity starts, and each activity the app then starts is created in
 * turn until none follows. Each screen is saved to target/screens/. Not part of the normal test
 * run: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity activity = Robolectric.buildActivity(FlickerActivity.class).setup().get();
        for (int i = 1; activity != null; i++) {
            long settled = System.currentTimeMillis() + 1000;
            idleUntil(() -> System.currentTimeMillis() > settled);
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File(dir, i + "-" + activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("reached " + activity.getClass().getName() + " (" + png + ")");
            activity = nextActivity();
        }
    }
}
