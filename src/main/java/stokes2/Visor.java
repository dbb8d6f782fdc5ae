package stokes2;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

/**
 * Stands in for the applet viewer, which no longer ships with the JDK: it gives the applet the
 * WIDTH and HEIGHT parameters of its applet tag, calls init(), shows it in a window and calls
 * start(). Closing the window ends the program.
 */
public class Visor {
  public static void main(String[] args) {
    abre();
  }

  static StokesApplet2 abre() {
    StokesApplet2 applet = new StokesApplet2();
    // The stub must be set before init(); any parameter other than WIDTH and HEIGHT reads as null.
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return null; }
      public URL getCodeBase() { return null; }
      public String getParameter(String nombre) {
        if (nombre.equals("WIDTH")) return "600";
        if (nombre.equals("HEIGHT")) return "400";
        return null;
      }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int ancho, int alto) { }
    });
    applet.init();
    Frame marco = new Frame(applet.getAppletInfo());
    marco.add(applet);
    marco.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
    // pack() sizes the frame from the preferred size, so the applet's size is copied into it
    // first.
    applet.setPreferredSize(applet.getSize());
    marco.pack();
    marco.setVisible(true);
    // start() comes only after the window is showing.
    applet.start();
    return applet;
  }
}
