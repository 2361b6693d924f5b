package start;

import com.example.qytxsdk.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testing.SdkTest;

/** Start command of the QYTX demo (mvn test -Pqytx-demo): its first screen, printed and saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QytxDemoStart extends SdkTest {
	@Test
	public void start() throws Exception {
		// Saved right after setup, without waiting for any server reply.
		show(Robolectric.buildActivity(MainActivity.class).setup().get(), "target/qytx-demo.png");
	}
}
