package start;

import com.example.cysdk.CyMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import testing.SdkTest;

/** Start command of the CY demo (mvn test -Pcy-demo): its first screen, printed and saved. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CyDemoStart extends SdkTest {
	@Test
	public void start() throws Exception {
		// Saved right after setup, without waiting for any server reply.
		show(Robolectric.buildActivity(CyMainActivity.class).setup().get(), "target/cy-demo.png");
	}
}
