package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.main.Midlet;

public class SmokeTest {
    @Test
    public void introRuns() {
        Midlet midlet = Emulator.newGame();
        assertTrue(Emulator.screen() instanceof IntroScreen);
        Emulator.frames(10);
    }
}
