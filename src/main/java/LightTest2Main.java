import javax.swing.JFrame;

/**
 * Does the applet host's part for LightTest2: init, a window of the applet's size, start.
 * Closing the window exits.
 */
public class LightTest2Main {

	public static void main(String[] args) {
		open(new LightTest2());
	}

	static JFrame open(LightTest2 applet) {
		applet.init();

		JFrame frame = new JFrame("LightTest2");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		frame.setSize(applet.getSize());
		frame.setVisible(true);

		applet.start();
		return frame;
	}
}
