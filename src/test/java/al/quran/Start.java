/*
 * Renders the started home screen into a bitmap with native graphics. It writes the bitmap as a
 * PNG and prints the title and every non-empty text on the screen, joined by " | ".
 */
package al.quran;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches main as a person would, saves a screenshot to target/start.png and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		main home = Driver.startMain().get();
		View screen = home.getWindow().getDecorView();
		// The decor view has its size from the layout pass of setup. A zero width or height would
		// make createBitmap throw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory, and the target folder must already exist
		// or the stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Title: " + home.getTitle());
		System.out.println("Shown: " + Driver.texts(screen));
	}
}
