/*
 * Animates a point M tracing an astroid inside a fixed circle, along with a smaller circle whose
 * centre turns three times as fast and a segment from that centre to M. A background thread
 * repaints every DT milliseconds. Each paint draws into a shared off-screen image: it erases the
 * previous moving shapes in white, draws the current ones, then steps the parameter t by dt. The
 * buttons and text fields only change dt, DT and the trace flag that paint reads.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class astrovar extends Panel implements Runnable, ActionListener
{
	static final long serialVersionUID = 220915;
	int xyMax, xy0, r, rx2, rx3, rx4, rx6, rx8, xy0mrx4, DT, xM, yM, xM1, yM1, xC, yC, xC1, yC1, xy0m3r, xy0pr, xy0m2 ;
	double t, dt, adt, z ;
	static Thread trace;
	boolean btrace=true;
	TextField TFadt, TFDT;
	Button recule, avance, stop, tr;
	static Image img;
	static Graphics g;
	int gw, gh;
	int epPoint=5;
	public astrovar()
	{
		setFont(new Font("SansSerif", Font.PLAIN, 10));
		setBackground(Color.WHITE);
		t=0.;
		adt=.05;
		dt=.05;
		DT=50;
		add(recule=new Button("<<"));
		recule.addActionListener(this);
		add(avance=new Button(">>"));
		avance.addActionListener(this);
		add(stop=new Button("Stop"));
		stop.addActionListener(this);
		add(tr=new Button("Trace"));
		tr.addActionListener(this);
		add(new Label("dt ="));
		add(TFadt = new TextField(""+adt, 10));
		add(TFDT = new TextField(""+DT, 10));
		add(new Label("ms"));
		trace = new Thread(this);
		trace.start();
	}
	public void run()
	{
		Thread current = Thread.currentThread();
		// The loop ends once trace refers to another thread or to null.
		while(current == trace)
		{
			repaint();
			try 
			{
				Thread.sleep(DT);
			}
			catch (InterruptedException e) {}
		}
	}
	/**
	 * Skipping the default clear avoids flicker, since the off-screen image is copied whole.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	public void paint(Graphics offgc)
	{
		// Rebuilt on first paint or resize. With xyMax 400, xy0 is 200, r is 50 and the moving
		// circle's radius is 150, so 150 plus 50 reaches the fixed radius 200.
		if(img == null || gw != this.getSize().width || gh != this.getSize().height)
		{ // supression ecran
			gw = this.getSize().width;
			gh = this.getSize().height;
			img = createImage(gw, gh);
			g = img.getGraphics();
			xyMax=(gh>gw?gw:gh);
			xy0=xyMax/2;
			r=xyMax/8;
			rx4=xyMax/2;
			rx8=xyMax;
			rx6=xyMax*3/4;
			xy0mrx4=xy0-rx4;
			xy0m3r=xy0-xyMax*3/8;
			xy0m2=xy0-2;
			xC=r;
			yC=0;
			xM=rx4;
			yM=0;
			g.setColor(Color.WHITE);
			g.fillRect(0,0,gw,gh);
		}
		g.setColor(Color.WHITE);
		g.drawOval(xy0m3r+xC1, xy0m3r+yC1, rx6, rx6); // efface le cercle mobile precedent
		g.drawLine(xy0+xC1, xy0+yC1, xM1+xy0, yM1+xy0); // efface la ligne du centre au point M
		// When tracing, old squares are kept, so M leaves its path behind.
		if(!btrace) g.fillRect(xM1+xy0m2, yM1+xy0m2, epPoint, epPoint);
		g.setColor(Color.RED);
		g.drawLine(0, xy0, xyMax, xy0);
		g.drawLine(xy0, 0, xy0, xyMax);
		g.setColor(Color.BLACK);
		g.drawOval(xy0mrx4, xy0mrx4, rx8, rx8);
		g.drawOval(xy0m3r+xC, xy0m3r+yC, rx6, rx6);
		g.setColor(Color.BLUE);
		// Offset by 2 so the 5-pixel square is centred on M.
		g.fillRect(xM+xy0m2, yM+xy0m2, epPoint, epPoint);		
		offgc.drawImage(img, 0, 0, this);		
		xC1=xC;
		yC1=yC;
		xM1=xM;
		yM1=yM;
		// Subtracting dt means "<<" (positive dt) moves t backwards and ">>" moves it forwards.
		t-=dt;
		xC=(int)(r*Math.cos(3*t));
		yC=(int)(r*Math.sin(3*t));
		// point M sur l'astroide : x = R cos^3 t, y = -R sin^3 t
		z=Math.cos(t);
		xM=(int)(rx4*z*z*z);
		z=Math.sin(t);
		yM=(int)(-rx4*z*z*z);
	}
	public void actionPerformed(ActionEvent evt) // sur evenement action
	{
		// Both fields are reparsed on every button press, so text that does not parse throws
		// before dt changes.
		adt=Math.abs(Double.parseDouble(TFadt.getText()));
		DT=Math.abs(Integer.parseInt(TFDT.getText()));
		if (evt.getSource()==recule) // bouton RECULE
		{
			dt=adt;
		}
		else if (evt.getSource()==avance) // bouton AVANCE
		{
			dt=-adt;
		}
		else if (evt.getSource()==stop) // bouton STOP
		{
			dt=0;
		}
		else if (evt.getSource()==tr) // bouton TRACE
		{
			btrace=!btrace;
		}
	}
	public static void main(String[] s)
	{
		astrovar lastrovar=new astrovar();
		JFrame frame = new JFrame("Astroïde - variante");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(lastrovar);
		frame.setSize(500, 500);
		frame.setVisible(true);
	}
}
