/*
 * JUnit tests that start the astrovar program through main, take its panel from the first frame,
 * then check the animation, the buttons and the trace. All tests share the static panel p, so
 * start must run first. Each check runs on the event thread through edt, typing into the text
 * fields and dispatching button events directly.
 */
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

public class astrovarTest
{
	static astrovar p;
	@BeforeClass
	public static void start() throws Exception
	{
		astrovar.main(new String[0]);
		// The panel is expected to be the first component of the first frame's content pane.
		p = (astrovar)((JFrame)Frame.getFrames()[0]).getContentPane().getComponent(0);
		Thread.sleep(1000); // quelques images
	}
	static void edt(Runnable r) throws Throwable // sur le thread des evenements
	{
		try
		{
			EventQueue.invokeAndWait(r);
		}
		catch (InvocationTargetException e)
		{
			// Rethrows the cause, so a failed assertion inside r fails the test directly.
			throw e.getCause();
		}
	}
	static void clic(Button b, String adt) // tape dt puis clique le bouton
	{
		p.TFadt.setText(adt);
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
	}
	static int trail() // pixels bleus laisses par le point M precedent
	{
		Graphics gr = p.getGraphics();
		p.paint(gr);
		// The previous M position is read between the two paints, so the second paint has moved M
		// away from it.
		int x = p.xM1 + p.xy0m2, y = p.yM1 + p.xy0m2, n = 0;
		p.paint(gr);
		for(int i = 0; i < 25; i++)
			if(((BufferedImage)astrovar.img).getRGB(x + i%5, y + i/5) == Color.BLUE.getRGB()) n++;
		return n;
	}
	@Test
	public void animation() throws Throwable
	{
		double[] t0 = new double[1];
		edt(() -> t0[0] = p.t);
		Thread.sleep(300);
		edt(() ->
		{
			assertNotEquals(t0[0], p.t, 0);
			double e = 2./3, t = p.t, R = Math.pow(p.rx4, e);
			p.paint(p.getGraphics());
			// Each paint steps t back by dt.
			assertEquals(t - p.dt, p.t, 1e-12);
			// M sur l'astroide |x|^(2/3) + |y|^(2/3) = R^(2/3), aux arrondis pres
			assertTrue(Math.pow(Math.abs(p.xM), e) + Math.pow(Math.abs(p.yM), e) <= R + 1e-9);
			// Adding one pixel to each coordinate leaves the curve, so M lies within rounding of
			// it.
			assertTrue(Math.pow(Math.abs(p.xM) + 1, e) + Math.pow(Math.abs(p.yM) + 1, e) > R);
			// centre du cercle mobile a la distance r de l'origine
			int x = Math.abs(p.xC), y = Math.abs(p.yC);
			assertTrue(x*x + y*y <= p.r*p.r);
			assertTrue((x+1)*(x+1) + (y+1)*(y+1) > p.r*p.r);
		});
	}
	@Test
	public void boutons() throws Throwable
	{
		edt(() ->
		{
			p.TFDT.setText("-20");
			clic(p.stop, "0.3");
			assertEquals(0, p.dt, 0);
			// Typing "-20" into TFDT yields DT = 20.
			assertEquals(20, p.DT);
			clic(p.avance, "0.2");
			// The typed 0.2 becomes dt = -0.2, and below, -0.1 becomes 0.1.
			assertEquals(-0.2, p.dt, 0);
			clic(p.recule, "-0.1");
			assertEquals(0.1, p.dt, 0);
		});
	}
	@Test
	public void trace() throws Throwable
	{
		edt(() ->
		{
			clic(p.avance, "1");
			boolean b = p.btrace;
			clic(p.tr, "1");
			assertEquals(!b, p.btrace);
			// Blue pixels remain exactly when tracing is on.
			assertEquals(p.btrace, trail() > 0);
			clic(p.tr, "1");
			assertEquals(p.btrace, trail() > 0);
		});
	}
}
